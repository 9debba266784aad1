package com.zennorel.android.sdk.external.api.alimama;

import android.util.Log;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class AlimamaDataListener implements ResultCallback {
    private AlimamaRequest request;

    AlimamaDataListener(AlimamaRequest request) {
        this.request = request;
    }

    @Override
    public final void onResult(String jsonData,String status) {
        // Only a non-empty body is logged and handed on to the request; without one the request
        // failed.
        if (BannerView.isNotEmpty(jsonData)) {
            Log.d("ALiMaMaApiRequest", "data = " + jsonData);
            request.parseData(jsonData);
        } else {
            request.callback.onResult(null, LayerErrorCode.ERROR_NETWORK_ERROR);
        }
    }
}

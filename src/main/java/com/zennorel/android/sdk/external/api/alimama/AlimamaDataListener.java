package com.zennorel.android.sdk.external.api.alimama;

import android.util.Log;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class AlimamaDataListener implements ResultCallback {
    private AlimamaRequest handler;

    AlimamaDataListener(AlimamaRequest handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(String jsonData,String error) {
        // Only a non-empty body is logged and handed on to the request; without one the request
        // failed.
        if (BannerView.isNotEmpty(jsonData)) {
            Log.d("ALiMaMaApiRequest", "data = " + jsonData);
            handler.parseData(jsonData);
        } else {
            handler.callback.onResult(null, LayerErrorCode.ERROR_NETWORK_ERROR);
        }
    }
}

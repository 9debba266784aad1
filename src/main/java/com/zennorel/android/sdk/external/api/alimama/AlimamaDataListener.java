package com.zennorel.android.sdk.external.api.alimama;

import android.util.Log;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

final class AlimamaDataListener implements ResultCallback {
    private AlimamaRequest handler;

    AlimamaDataListener(AlimamaRequest handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(String jsonData,String error) {
        // Null or empty bodies are dropped here; only a non-empty body is logged and handed on to
        // the request.
        if (BannerView.isNotEmpty(jsonData)) {
            Log.d("ALiMaMaApiRequest", "data = " + jsonData.toString());
            handler.parseData(jsonData);
        }
    }
}

package com.zennorel.android.sdk.external.api.alimama;

import android.util.Log;

import com.zennorel.android.sdk.banner.TextUtils2;
import com.zennorel.android.sdk.external.logging.HttpRequest;

final class AlimamaDataListener implements HttpRequest.ResponseListener {
    private AlimamaRequest handler;

    AlimamaDataListener(AlimamaRequest handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(String jsonData,String error) {
        // Null or empty bodies are dropped here; only a non-empty body is logged and handed on to
        // the request.
        if (TextUtils2.isNotEmpty(jsonData)) {
            Log.d("ALiMaMaApiRequest", "data = " + jsonData.toString());
            AlimamaRequest.access$4500(handler, jsonData);
        }
    }
}

/*
 * Passes the HTTP reply of a Youmi API request to the adapter: a non-empty body goes to
 * handleResponse, while an empty or null body reports ERROR_INVALID_NETWORK with a null result
 * through the adapter's result callback; status is ignored.
 */
package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class NetworkValidateCallback implements ResultCallback {

    private YoumiApiAdapter adapter;

    NetworkValidateCallback(YoumiApiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(String result, String status) {
        if (BannerView.isNotEmpty(result))
        {
            this.adapter.handleResponse(result);
        }else{
            this.adapter.resultCallback.onResult(null, LayerErrorCode.ERROR_INVALID_NETWORK);
        }
    }
}

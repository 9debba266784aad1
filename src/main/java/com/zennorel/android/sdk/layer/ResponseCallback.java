/*
 * Handles the server's answer to the splash config request. Status -11, -9 or -10 reports no-fill;
 * any other non-zero status or a null response reports a config error. With status 0 the response
 * is stored. If it carries ads and no networks, the first ad is shown at once. Otherwise
 * handleResponse builds the provider queue, and hasAd lets that queue fall back to the served ad
 * when every provider fails.
 */
package com.zennorel.android.sdk.layer;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.beans.Response;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class ResponseCallback implements com.zennorel.android.sdk.report.ResponseListener {
    private SplashControl control;

    ResponseCallback(SplashControl control) {
        this.control = control;
    }

    @Override
    public final void onResponse(final Response response) {
        // Cancelling 260 keeps the stored-config path from running after this answer; if 260
        // already ran, the handleResponse calls below do nothing because responded is set.
        if (this.control.handler.hasMessages(260))
            this.control.handler.removeMessages(260);

        if (response != null && response.getStatuscode() == -11) {
            if (!this.control.destroyed) {
                if (this.control.listener != null) {
                    this.control.listener.onLayerFail(LayerErrorCode.ERROR_NO_FILL);
                }
            }
        } else if (response != null && !this.control.destroyed) {
            if (response.getStatuscode() == 0) {
                this.control.response = response;
                if (BannerView.isNotEmpty(response.getAd())) {
                    this.control.hasAd = true;
                    if (response.getNetwork() == null || response.getNetwork().size() <= 0) {
                        // With no networks to try, the served ad is shown directly, bypassing
                        // handleResponse and leaving responded and the provider queue untouched.
                        this.control.showAd();
                    } else {
                        this.control.handleResponse(LayerErrorCode.ERROR_CONFING, response);
                    }
                } else {
                    this.control.handleResponse(LayerErrorCode.ERROR_CONFING, response);
                }
            } else if (response.getStatuscode() == -9
                    || response.getStatuscode() == -10) {
                if (this.control.listener != null) {
                    this.control.listener.onLayerFail(LayerErrorCode.ERROR_NO_FILL);
                }
            } else {
                if (this.control.listener != null) {
                    this.control.listener.onLayerFail(LayerErrorCode.ERROR_CONFING);
                }
            }
        } else if (response == null && !this.control.destroyed) {
            if (this.control.listener != null) {
                this.control.listener.onLayerFail(LayerErrorCode.ERROR_CONFING);
            }
        }
    }
}

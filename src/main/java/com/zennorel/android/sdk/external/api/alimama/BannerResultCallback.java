/*
 * Passes the outcome of a banner request on to the banner adapter. On success it sizes and creates
 * the web view, announces that view, then parses the result. With no result but an error code it
 * logs a warning and reports failure. If both are null it does nothing.
 */
package com.zennorel.android.sdk.external.api.alimama;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class BannerResultCallback implements ResultCallback {
    private AlimamaBannerAdapter handler;

    BannerResultCallback(AlimamaBannerAdapter handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(AlimamaResult result, LayerErrorCode errorCode) {
        if (result != null) {
            handler.calculateWebSize();
            handler.createWebview(null);
            handler.sendChangeViewBeforePrepared(handler.web);
            handler.parseResult(result);
        } else if (errorCode != null) {
            AdLog.warn("ALiMaMaBannerAdapter", "ALiMaMa api banner failed " + errorCode, true);
            handler.layerPreparedFailed(errorCode);
        }
    }
}

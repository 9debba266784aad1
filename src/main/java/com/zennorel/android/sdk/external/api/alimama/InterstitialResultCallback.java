/*
 * Passes the outcome of an interstitial request on to the interstitial adapter. On success it
 * sizes the web view to the adapter's requested width and height, creates it and parses the
 * result, with no view-change call before parsing. With no result but an error code it logs a
 * warning and reports failure. If both are null it does nothing.
 */
package com.zennorel.android.sdk.external.api.alimama;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class InterstitialResultCallback implements ResultCallback {
    private AlimamaInterstitialAdapter handler;
    InterstitialResultCallback(AlimamaInterstitialAdapter handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(AlimamaResult result, LayerErrorCode errorCode) {
        if (result != null) {
            handler.calculateWebSize(handler.reqWidth, handler.reqHeight);
            handler.createWebview(null);
            handler.parseResult(result);
        } else if (errorCode != null) {
            AdLog.warn("ALiMaMaInterstitialAdapter", "ALiMaMa api interstitial failed " + errorCode, true);
            handler.layerPreparedFailed(errorCode);
        }
    }
}

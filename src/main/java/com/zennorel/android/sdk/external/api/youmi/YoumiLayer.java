/*
 * Receives the youmi ad result for the interstitial. Returned HTML is loaded into a new web view
 * sized from the adapter's request width and height, in that order: size, create, load. A null
 * result that carries a code is logged and reported as a failure, and a null result without a code
 * does nothing.
 */
package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * Loads the interstitial's HTML into a web view sized from the requested creative, or reports the
 * failure code.
 */
final class YoumiLayer implements EventCallback {
    final YoumiInterstitialAdapter adapter;

    YoumiLayer(YoumiInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(String result, LayerErrorCode adResultCode) {
        if (result != null) {
            adapter.calculateWebSize(adapter.reqWidth, adapter.reqHeight);
            adapter.createWebview(new LayerClickListener(this));
            adapter.loadData(result);
        } else if (adResultCode != null) {
            AdLog.logError("YoumiApiInsteritialLayer", "youmi api interstitial failed " + adResultCode, true);
            adapter.layerPreparedFailed(adResultCode);
        }
    }
}

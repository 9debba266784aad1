/*
 * Receives the outcome of a Youmi banner request: a non-null result is rendered into a new web
 * view, and otherwise a non-null error code fails the layer.
 */
package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class BannerLoadListener implements EventCallback{

    final YoumiBannerAdapter adapter;

    BannerLoadListener(YoumiBannerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void onResult(String result, LayerErrorCode adResultCode) {
        // When both the result and the code are null, neither branch runs and the adapter is not
        // notified.
        if (result != null)
        {
            // The size is computed before the web view is created and the result is loaded into
            // it; the click listener attached to the view reaches the adapter through this
            // listener.
            this.adapter.calculateWebSize();
            this.adapter.createWebview(new BannerClickListener(this));
            this.adapter.loadData(result);
        }
        else if (adResultCode != null)
        {
            AdLog.logError("YoumiApiBannerLayer", "inmobi api banner failed " + adResultCode, true);
            this.adapter.layerPreparedFailed(adResultCode);
        }
    }
}

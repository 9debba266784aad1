package com.zennorel.android.sdk.external.api.youmi;

import android.view.View;

/**
 * Sends clicks on the interstitial's view to its adapter's click handling.
 */
final class LayerClickListener implements View.OnClickListener {

    private InterstitialLoadListener listener;

    LayerClickListener(InterstitialLoadListener listener){
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.adapter.youmiLayerClick();
    }
}

package com.zennorel.android.sdk.external.api.gdtmob;

import android.view.View;

/**
 * Forwards a click on the view it is attached to to the interstitial adapter's gdtLayerClick,
 * reaching the adapter through the InterstitialLayerListener that created it.
 */
final class InterstitialClickListener implements View.OnClickListener {
	private InterstitialLayerListener	layerListener;

	InterstitialClickListener(InterstitialLayerListener layerListener) {
		this.layerListener = layerListener;
	}

	@Override
	public final void onClick(View view) {
		layerListener.adapter.gdtLayerClick();
	}
}

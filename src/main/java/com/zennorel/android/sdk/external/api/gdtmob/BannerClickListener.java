/*
 * Forwards a click on the view it is attached to to the banner adapter's gdtLayerClick, reaching
 * the adapter through the BannerLayerListener that created it.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
	private BannerLayerListener	layerListener;

	BannerClickListener(BannerLayerListener layerListener) {
		this.layerListener = layerListener;
	}

	@Override
	public final void onClick(View view) {
		layerListener.adapter.gdtLayerClick();
	}
}

/*
 * Receives the outcome of the interstitial ad request. Non-empty HTML sizes the web view from the
 * adapter's requested width and height, creates the view with a click listener wired back to this
 * listener, and then loads the HTML.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class InterstitialLayerListener implements EventCallback {
	final GdtmobInterstitialAdapter	adapter;

	InterstitialLayerListener(GdtmobInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onResult(String htmlContent, LayerErrorCode errorCode) {
		if (BannerView.isNotEmpty(htmlContent)) {
			adapter.calculateWebSize(adapter.reqWidth, adapter.reqHeight);
			adapter.createWebview(new InterstitialClickListener(this));
			adapter.loadData(htmlContent);
		} else if (errorCode != null) {
			AdLog.warn("GdtApiInstertitialLayer", "gdt api interstitial failed " + errorCode, true);
			adapter.layerPreparedFailed(errorCode);
		}
	}
}

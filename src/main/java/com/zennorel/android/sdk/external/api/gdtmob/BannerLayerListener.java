/*
 * Receives the outcome of the banner ad request. Non-empty HTML sizes the web view, creates it
 * with a click listener wired back to this listener, and then loads the HTML. With no HTML, a
 * non-null error code is logged and reported as a failed preparation. When both are empty, nothing
 * happens.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class BannerLayerListener implements EventCallback {
	final GdtmobBannerAdapter	adapter;

	BannerLayerListener(GdtmobBannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onResult(String htmlContent, LayerErrorCode errorCode) {
		if (BannerView.isNotEmpty(htmlContent)) {
			adapter.calculateWebSize();
			adapter.createWebview(new BannerClickListener(this));
			adapter.loadData(htmlContent);
		} else if (errorCode != null) {
			AdLog.warn("GdtApiBannerLayer", "gdt api banner failed " + errorCode, true);
			adapter.layerPreparedFailed(errorCode);
		}
	}
}

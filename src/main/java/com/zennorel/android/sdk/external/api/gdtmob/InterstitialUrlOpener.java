/*
 * Opens a URL for the interstitial adapter. The system browser request is used when no provider is
 * set or its trimmed browser type is not "1". Otherwise BrowserOpener opens the URL with the
 * adapter's context.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;

final class InterstitialUrlOpener implements UrlOpenCallback {
	private GdtmobInterstitialAdapter	adapter;

	InterstitialUrlOpener(GdtmobInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void openUrl(String url) {
		if ((adapter.mProvider == null) || (!adapter.mProvider.getBrowserType().trim().equals("1"))) {
			adapter.requestSystemBrowser(url);
		} else {
			BrowserOpener.open(adapter.mContext, url, null);
		}
	}
}

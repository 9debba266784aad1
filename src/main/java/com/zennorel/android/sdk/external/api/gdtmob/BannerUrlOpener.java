/*
 * Opens a URL for the banner adapter. BrowserOpener is used when the provider's browser type,
 * trimmed, equals "1". Otherwise, including when no provider is set, the adapter's system browser
 * request is used.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;

final class BannerUrlOpener implements UrlOpenCallback {
	private GdtmobBannerAdapter	adapter;

	BannerUrlOpener(GdtmobBannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void openUrl(String url) {
		if ((adapter.mProvider != null) && (adapter.mProvider.getBrowserType().trim().equals("1"))) {
			BrowserOpener.open(adapter.mContext, url, null);
		}
		else {
			adapter.requestSystemBrowser(url);
		}
	}
}

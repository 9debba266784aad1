package com.zennorel.android.sdk.banner;

import android.webkit.WebView;

/**
 * Posted when a banner page starts loading; fails the show if the page has not finished by then.
 */
final class LoadTimeoutRunnable implements Runnable {
	private final BannerWebViewClient client;
	private final WebView webView;

	LoadTimeoutRunnable(BannerWebViewClient client, WebView webView) {
		this.client = client;
		this.webView = webView;
	}

	@Override
	public final void run() {
		// Passes the WebView it was posted for, so the client knows which page ran out of time.
		client.onLoadTimedOut(webView);
	}
}

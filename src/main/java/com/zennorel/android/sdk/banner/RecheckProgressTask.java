/*
 * Re-runs the client's page-finished check one second later, so SplashWebViewClient keeps polling
 * load progress until it reaches 100, the ad is shown or the show timeout fires.
 */
package com.zennorel.android.sdk.banner;

import android.webkit.WebView;

import com.zennorel.android.sdk.external.logging.AdLog;

final class RecheckProgressTask implements Runnable {

	RecheckProgressTask(final SplashWebViewClient splashWebViewClient,final WebView view, final String html) {
		this.client = splashWebViewClient;
		this.view = view;
		this.html = html;
	}

	private SplashWebViewClient client;

	private final WebView view;

	/**
	 * Holds the url argument that onPageFinished received and hands it back unchanged.
	 */
	private final String html;

	@Override
	public final void run() {
		AdLog.v("SplashAD", "过1秒后再次检测进度");
		client.onPageFinished(view, html);
	}
}

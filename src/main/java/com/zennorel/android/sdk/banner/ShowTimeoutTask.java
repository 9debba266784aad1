/*
 * Posted 3000 ms after a page starts loading; it hands the WebView to onTimeout, which fails the
 * splash only if the splash has not been shown by then.
 */
package com.zennorel.android.sdk.banner;

import android.webkit.WebView;

final class ShowTimeoutTask implements Runnable{
	
	ShowTimeoutTask(SplashWebViewClient splashWebViewClient,WebView view) {
		this.client = splashWebViewClient;
		this.view = view;
	}

	private SplashWebViewClient client;
	
	private final WebView view;
	
	@Override
	public final void run() {
		 client.onTimeout(view);
	}
}

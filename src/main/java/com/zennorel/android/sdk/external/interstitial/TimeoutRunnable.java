/*
 * Posted by InterstitialWebViewClient.onPageStarted; when it runs it hands its WebView to
 * onLoadTimeout, which acts only if the page has not loaded.
 */
package com.zennorel.android.sdk.external.interstitial;

import android.webkit.WebView;

final class TimeoutRunnable implements Runnable {
    private final WebView webView;
    private InterstitialWebViewClient owner;

    TimeoutRunnable(InterstitialWebViewClient interstitialWebViewClient, WebView webView) {
        this.owner = interstitialWebViewClient;
        this.webView = webView;
    }

    @Override
    public final void run() {
        owner.onLoadTimeout(webView);
    }
}

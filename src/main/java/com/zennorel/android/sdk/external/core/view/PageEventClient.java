/*
 * WebViewClient that BrowserView installs through setPageListener. Seven of its nine overrides
 * only call the superclass and keep the WebView's default behaviour. onPageFinished also refreshes
 * the browser's back and forward icons. URL-loading decisions go to the PageListener.
 */
package com.zennorel.android.sdk.external.core.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorel.android.sdk.external.core.media.listener.PageListener;

final class PageEventClient extends WebViewClient {

    private final PageListener pageListener;
    private BrowserView browser;

    PageEventClient(BrowserView browser, PageListener pageListener) {
        super();

        this.browser = browser;
        this.pageListener = pageListener;
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        this.browser.updateNavigationButtons();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Only the superclass runs here, and its default behaviour cancels a load that has an SSL
        // error.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.pageListener != null)
            return this.pageListener.shouldOverrideUrlLoading(view, url);

        return false;
    }
}

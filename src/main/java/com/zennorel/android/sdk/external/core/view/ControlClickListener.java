/*
 * Handles taps on all four BrowserView toolbar buttons by comparing the tapped view with the
 * browser's button fields, then acts on its WebView or CloseListener. It reads package-private
 * fields, so it must stay in the same package.
 */
package com.zennorel.android.sdk.external.core.view;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {

    private BrowserView browser;

    public ControlClickListener(BrowserView browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View v) {
        if (v == this.browser.backButton) {
            if (this.browser.canGoBack())
                this.browser.webView.goBack();
        } else if (v == this.browser.forwardButton) {
            if (this.browser.canGoForward())
                this.browser.goForward();
        } else if (v == this.browser.refreshButton) {
            // With no current URL there is nothing to reload, so refresh loads null HTML data
            // instead.
            String url = this.browser.webView.getUrl();
            if (url == null || "".equals(url)) {
                this.browser.webView.loadData(null, "text/html", "UTF-8");
            } else {
                this.browser.webView.reload();
            }
        } else if (v == this.browser.closeButton) {
            if (this.browser.listener != null)
                this.browser.listener.onClose();
        }
    }
}

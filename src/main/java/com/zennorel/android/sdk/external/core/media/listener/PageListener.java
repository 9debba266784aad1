package com.zennorel.android.sdk.external.core.media.listener;

import android.webkit.WebView;

/**
 * Lets the owner of a BrowserView decide which URLs it handles itself.
 */
public interface PageListener {

    /**
     * Same contract as WebViewClient.shouldOverrideUrlLoading: true when the owner has handled the
     * URL itself.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);
}

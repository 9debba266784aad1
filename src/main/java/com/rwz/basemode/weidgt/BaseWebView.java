/*
 * Both constructors end in the attribute-set one, so every instance, made in code or from a
 * layout, gets the same settings.
 */
package com.rwz.basemode.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with the settings pages need: DOM storage, caching and wide viewports.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // LOAD_DEFAULT uses cached resources while their cache headers allow, otherwise the
        // network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}

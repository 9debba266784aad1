/*
 * Forwards WebView download events to a wrapped listener and drops them when that listener is
 * null, so BrowserView can always install a non-null DownloadListener.
 */
package com.zennorel.android.sdk.external.core.view;

import android.webkit.DownloadListener;

final class DownloadListenerWrapper implements DownloadListener {

    private final DownloadListener listener;

    DownloadListenerWrapper(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                      long contentLength) {
        if (listener != null)
            listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}

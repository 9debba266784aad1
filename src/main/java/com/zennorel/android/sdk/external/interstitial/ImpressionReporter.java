package com.zennorel.android.sdk.external.interstitial;

import android.webkit.WebView;

/**
 * Puts an ad's creative into its WebView. The type is the creative type (1 image, 2 image and
 * text, 3 HTML, 4 HTML page URL, 5 video): a page URL is loaded, an image is wrapped in a page
 * of its own, and any other creative is taken as markup.
 */
public final class ImpressionReporter {

    private ImpressionReporter() {
    }

    public static void load(String content, int type, WebView view) {
        if (view == null || content == null) {
            return;
        }
        // A page URL is loaded as is.
        if (type == 4) {
            view.loadUrl(content);
            return;
        }
        // Only type 1 is wrapped; types 2, 3 and 5 go in as markup unchanged.
        String html = type == 1 ? "<html><body style=\"margin:0\"><img src=\"" + content
                + "\" style=\"width:100%;height:100%\"/></body></html>" : content;
        // With a null base URL the page loads as about:blank.
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}

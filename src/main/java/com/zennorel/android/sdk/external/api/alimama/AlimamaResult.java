package com.zennorel.android.sdk.external.api.alimama;

import com.zennorel.android.sdk.core.AdParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One alimama ad: its creative type and content (image URL, HTML, page URL or video URL), the
 * click link and the third-party monitor URLs pinged on exposure.
 */
final class AlimamaResult {
    CreativeType type;
    String content;
    String title;
    String description;
    String clickUrl;
    final List<String> monitorUrls = new ArrayList<String>();

    /** The creative as a page; null for TYPE_HTML_URL, whose content is loaded as a URL. */
    final String html() {
        // type must be set before this is called; a switch on a null enum throws
        // NullPointerException.
        switch (type) {
            case TYPE_IMAGE:
                return AdParser.buildInterstitialHtml(content, clickUrl);
            case TYPE_IMAGE_TEXT:
                return AdParser.buildBannerHtml(content, title, description, clickUrl, null);
            case TYPE_HTML:
                return content;
            case TYPE_VIDEO:
                // The video fills the page and sits inside the click link.
                return "<html><body style=\"margin:0\"><a href=\"" + clickUrl + "\"><video src=\"" + content
                        + "\" autoplay muted style=\"width:100%;height:100%\"></video></a></body></html>";
            // TYPE_HTML_URL and any other type end up here.
            default:
                return null;
        }
    }
}

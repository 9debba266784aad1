package com.rwz.libsdk.share;

/**
 * What is shared: the content of /share (title, text, url, imageUrl).
 */
public class ShareEntity {
    /**
     * Nothing here sets the fields; unset ones stay null and go to ShareSDK as null.
     */
    private String title;
    private String text;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

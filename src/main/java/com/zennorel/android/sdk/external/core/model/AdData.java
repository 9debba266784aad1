/*
 * Mutable holder for one ad's description: identifiers, size, display and click settings, timings,
 * layout style, content and several tracking URL lists. Each tracking list is stored as raw JSON
 * array text and is parsed again into a new String[] on every call to its getter. When that parse
 * fails, the getter returns an empty array instead of throwing. No value is checked when it is
 * set, so unset ints read 0 and unset strings read null.
 */
package com.zennorel.android.sdk.external.core.model;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdData {

    private String appId;
    private String adUnitId;

    private int width;
    private int height;

    private String adType;
    private int showType;
    private int rewardType;
    private int clickType;

    private int skipTime;
    private int duration;

    private int closeDelay;
    /**
     * Layout style; Coordinates.getType reads the same value as getPosX on this object.
     */
    private Coordinates style;

    private int retryCount;
    private String landingUrl;

    private String title;

    private String htmlContent;
    private String endCardUrl;

    /**
     * Single click URL, kept separate from clickUrlsJson; getClickUrls never includes it.
     */
    private String clickUrl;
    /**
     * Raw JSON array text such as ["u1","u2"]; getClickUrls parses it, while getClickUrlsJson
     * returns the text unchanged.
     */
    private String clickUrlsJson;
    /**
     * Single impression URL, separate from impressionUrlsJson and not merged into
     * getImpressionUrls.
     */
    private String impressionUrl;
    private String impressionUrlsJson;
    /**
     * Remaining tracking lists, also held as JSON text and parsed only in their getters; these
     * four have setters but no getter for the raw text.
     */
    private String trackingUrlsJson;
    private String viewUrlsJson;
    private String errorUrlsJson;
    private String closeUrlsJson;
    private String videoUrl;

    public final String getLandingUrl() {
        return this.landingUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setStyle(Coordinates style) {
        this.style = style;
    }

    public final void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public final int getClickType() {
        return this.clickType;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setClickUrlsJson(String clickUrlsJson) {
        this.clickUrlsJson = clickUrlsJson;
    }

    public final void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setImpressionUrlsJson(String impressionUrlsJson) {
        this.impressionUrlsJson = impressionUrlsJson;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final String getClickUrl() {
        return this.clickUrl;
    }

    public final void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public final String getImpressionUrl() {
        return this.impressionUrl;
    }

    public final void setEndCardUrl(String endCardUrl) {
        this.endCardUrl = endCardUrl;
    }

    public final void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public final void setTrackingUrlsJson(String trackingUrlsJson) {
        this.trackingUrlsJson = trackingUrlsJson;
    }

    /**
     * Parses clickUrlsJson anew on each call: for ["u1","u2"] it sizes the array to 2 and copies
     * each element by index. Any JSONException, including one thrown by getString partway through
     * the loop, discards the partly filled array and returns a zero-length one. Both paths assign
     * a non-null array, so this method never returns null.
     */
    public final String[] getClickUrls() {
        String[] urls = null;

        try {
            JSONArray array = new JSONArray(this.clickUrlsJson);
            urls = new String[array.length()];

            for (int i = 0; i < urls.length; i++)
                urls[i] = array.getString(i);
        } catch (JSONException e) {
            // An empty array lets callers loop over the result without a null check.
            urls = new String[0];
        }

        return urls;
    }

    public final String getClickUrlsJson() {
        return this.clickUrlsJson;
    }

    public final void setViewUrlsJson(String viewUrlsJson) {
        this.viewUrlsJson = viewUrlsJson;
    }

    public final void setErrorUrlsJson(String errorUrlsJson) {
        this.errorUrlsJson = errorUrlsJson;
    }

    /**
     * Same parse-on-each-call pattern as getClickUrls, applied to impressionUrlsJson, with the
     * same empty-array result on a JSONException.
     */
    public final String[] getImpressionUrls() {
        String[] urls = null;

        try {
            JSONArray array = new JSONArray(this.impressionUrlsJson);
            urls = new String[array.length()];

            for (int i = 0; i < urls.length; i++)
                urls[i] = array.getString(i);
        } catch (JSONException e) {
            urls = new String[0];
        }

        return urls;
    }

    public final String getImpressionUrlsJson() {
        return this.impressionUrlsJson;
    }

    public final void setCloseUrlsJson(String closeUrlsJson) {
        this.closeUrlsJson = closeUrlsJson;
    }

    public final int getSkipTime() {
        return this.skipTime;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public final String getHtmlContent() {
        return this.htmlContent;
    }

    public final String getEndCardUrl() {
        return this.endCardUrl;
    }

    public final int getShowType() {
        return showType;
    }

    public final int getRewardType() {
        return rewardType;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final int getCloseDelay() {
        return this.closeDelay;
    }

    public final Coordinates getStyle() {
        return style;
    }

    /**
     * Parses trackingUrlsJson on each call and returns an empty array if the text is not a
     * readable JSON array.
     */
    public final String[] getTrackingUrls() {
        String[] urls = null;

        try {
            JSONArray array = new JSONArray(this.trackingUrlsJson);
            urls = new String[array.length()];

            for (int i = 0; i < urls.length; i++)
                urls[i] = array.getString(i);
        } catch (JSONException e) {
            urls = new String[0];
        }

        return urls;
    }

    /**
     * Parses viewUrlsJson on each call, with the same empty-array fallback as the other list
     * getters.
     */
    public final String[] getViewUrls() {
        String[] urls = null;

        try {
            JSONArray array = new JSONArray(this.viewUrlsJson);
            urls = new String[array.length()];

            for (int i = 0; i < urls.length; i++)
                urls[i] = array.getString(i);
        } catch (JSONException e) {
            urls = new String[0];
        }

        return urls;
    }

    /**
     * Parses errorUrlsJson on each call, with the same empty-array fallback as the other list
     * getters.
     */
    public final String[] getErrorUrls() {
        String[] urls = null;

        try {
            JSONArray array = new JSONArray(this.errorUrlsJson);
            urls = new String[array.length()];

            for (int i = 0; i < urls.length; i++)
                urls[i] = array.getString(i);
        } catch (JSONException e) {
            urls = new String[0];
        }

        return urls;
    }

    /**
     * Parses closeUrlsJson on each call, with the same empty-array fallback as the other list
     * getters.
     */
    public final String[] getCloseUrls() {
        String[] urls = null;

        try {
            JSONArray array = new JSONArray(this.closeUrlsJson);
            urls = new String[array.length()];

            for (int i = 0; i < urls.length; i++)
                urls[i] = array.getString(i);
        } catch (JSONException e) {
            urls = new String[0];
        }

        return urls;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Carries one report as fields set by the constructor, with only the landing URL settable
 * afterwards, and turns them into the JSON object the report is sent as. Each field goes under a
 * key of its own name, and toJson builds a new object on every call.
 */
package com.zennorel.android.sdk.external.core.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One event of an ad network ad for the report URL (common.AdParser.report): the event (0 show,
 * 1 click, 9 request failed, 10 show called), the ids, the ad's tracker lists, timings and the
 * failure flag and code.
 */
public final class AdReport {
    private final String appKey, uuid, appId, adType, initBackData, adUnit, clickUrls, impressionUrls;
    private final int event, os, channel, count, failed, errorCode;
    private final Map<String, String> extras;
    private final long clickDelay, showDelay;
    /**
     * Starts as "" so the landingUrl key is present even when withLandingUrl is never called.
     */
    private String landingUrl = "";

    public AdReport(String appKey, String uuid, String appId, String adType, int event, int os, int channel,
                    int count, String initBackData, String adUnit, String clickUrls, String impressionUrls,
                    Map<String, String> extras, long clickDelay, long showDelay, int failed, int errorCode) {
        this.appKey = appKey;
        this.uuid = uuid;
        this.appId = appId;
        this.adType = adType;
        this.event = event;
        this.os = os;
        this.channel = channel;
        this.count = count;
        this.initBackData = initBackData;
        this.adUnit = adUnit;
        this.clickUrls = clickUrls;
        this.impressionUrls = impressionUrls;
        this.extras = extras;
        this.clickDelay = clickDelay;
        this.showDelay = showDelay;
        this.failed = failed;
        this.errorCode = errorCode;
    }

    /** Sets the ad's landing URL the report carries. */
    public final AdReport withLandingUrl(String landingUrl) {
        // Returns this so the call can be chained onto the constructor; a later call replaces the
        // earlier URL.
        this.landingUrl = landingUrl;
        return this;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        // JSONObject.put removes the key when the value is null, so a null id or tracker string is
        // left out of the object rather than written as null.
        o.put("appKey", appKey).put("uuid", uuid).put("appId", appId).put("adType", adType).put("event", event)
                .put("os", os).put("channel", channel).put("count", count).put("initBackData", initBackData)
                .put("adUnit", adUnit).put("clickUrls", clickUrls).put("impressionUrls", impressionUrls)
                .put("clickDelay", clickDelay).put("showDelay", showDelay).put("failed", failed)
                .put("errorCode", errorCode).put("landingUrl", landingUrl);
        // Without extras the object has no extras key; with them, each map entry becomes a member
        // of a nested object.
        if (extras != null) {
            o.put("extras", new JSONObject(extras));
        }
        return o;
    }
}

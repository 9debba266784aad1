/*
 * Turns an ad server reply into one AdData and sends report requests. parseAdData walks to
 * seatbid[0].bid[0] and copies its scalar fields with optString and optInt, so missing keys give
 * empty strings and zero. Each tracker URL list is kept as its JSON text. The report overloads
 * first fire the given trackers and then send the report with the landing URL attached.
 */
package com.zennorel.android.sdk.common;

import android.content.Context;

import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.model.AdReport;
import com.zennorel.android.sdk.external.core.model.Coordinates;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.utils.http.HttpTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad network's answer and reports: parseAdData reads the first bid of an ad answer
 * ({code, seatbid:[{bid:[{...}]}]}, its keys named as AdData's fields, "style" as {type,
 * refreshInterval}); report posts an AdReport to the report URL, after hitting the given trackers.
 */
public final class AdParser {

    /**
     * Only static methods; no instances.
     */
    private AdParser() {
    }

    /** @return the ad, or null when the answer holds no bid */
    public static AdData parseAdData(JSONObject res) {
        try {
            // Only the first bid of the first seat is read and later bids are ignored. Any missing
            // level or empty array throws JSONException and the method returns null; for example
            // {"code":0,"seatbid":[]} fails at getJSONObject(0).
            JSONObject bid = res.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0);
            AdData ad = new AdData();
            ad.setAppId(bid.optString("appId"));
            ad.setAdUnitId(bid.optString("adUnitId"));
            ad.setAdType(bid.optString("adType"));
            ad.setTitle(bid.optString("title"));
            ad.setWidth(bid.optInt("width"));
            ad.setHeight(bid.optInt("height"));
            ad.setShowType(bid.optInt("showType"));
            ad.setRewardType(bid.optInt("rewardType"));
            ad.setClickType(bid.optInt("clickType"));
            ad.setSkipTime(bid.optInt("skipTime"));
            ad.setDuration(bid.optInt("duration"));
            ad.setCloseDelay(bid.optInt("closeDelay"));
            ad.setRetryCount(bid.optInt("retryCount"));
            ad.setClickUrl(bid.optString("clickUrl"));
            ad.setImpressionUrl(bid.optString("impressionUrl"));
            ad.setLandingUrl(bid.optString("landingUrl"));
            ad.setEndCardUrl(bid.optString("endCardUrl"));
            ad.setVideoUrl(bid.optString("videoUrl"));
            ad.setHtmlContent(bid.optString("htmlContent"));
            ad.setClickUrlsJson(urls(bid, "clickUrls"));
            ad.setImpressionUrlsJson(urls(bid, "impressionUrls"));
            ad.setTrackingUrlsJson(urls(bid, "trackingUrls"));
            ad.setViewUrlsJson(urls(bid, "viewUrls"));
            ad.setErrorUrlsJson(urls(bid, "errorUrls"));
            ad.setCloseUrlsJson(urls(bid, "closeUrls"));
            JSONObject style = bid.optJSONObject("style");
            if (style != null) {
                Coordinates c = new Coordinates();
                // The style's type is stored as posX and refreshInterval as posY; for example
                // {"type":2,"refreshInterval":30} gives posX 2 and posY 30.
                c.setPosX(style.optInt("type"));
                c.setPosY(style.optInt("refreshInterval"));
                ad.setStyle(c);
            }
            return ad;
        } catch (JSONException e) {
            AdLog.warn("AdParser", "no bid in the answer: " + e.getMessage());
            return null;
        }
    }

    private static String urls(JSONObject bid, String key) {
        JSONArray a = bid.optJSONArray(key);
        // An absent key, or one that is not an array, gives "[]", so every setter receives JSON
        // array text.
        return a == null ? "[]" : a.toString();
    }

    /** Posts the report to the report URL. */
    public static void report(Context context, AdReport report) {
        // If toJson throws JSONException, the error is logged and no request is sent.
        try {
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("url", ApiUrls.getReportUrl());
            // type 0: the value is the body
            request.put("type", 0);
            request.put("value", report.toJson().toString());
            new HttpTask(context, null, true, false).executeAsync(request);
        } catch (JSONException e) {
            AdLog.error("AdParser", "report", e);
        }
    }

    /** Hits the trackers, then posts the report with the ad's landing URL. */
    public static void report(Context context, String[] trackers, String landingUrl, AdReport report) {
        // The trackers are sent before the report is built.
        AdHelper.sendTrackers(context, Arrays.asList(trackers));
        report(context, report.withLandingUrl(landingUrl));
    }

    public static void report(Context context, String tracker, String landingUrl, AdReport report) {
        // A single tracker is wrapped in a one-element array and goes through the same path.
        report(context, new String[]{tracker}, landingUrl, report);
    }
}

package com.zennorel.android.sdk.external.api.youmi;

import android.content.Context;
import android.os.Build;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.api.gdtmob.UrlOpenCallback;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.utils.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests one youmi ad, hands its HTML to the layer and sends its exposure, click and app
 * events. An app ad's package is remembered with its track id in adMap, so the download and
 * install events of that package can be reported.
 */
final class YoumiApiAdapter {
    private static final String TAG = "YoumiApiRequest";
    private static final String AD_URL = "https://youmi.example/api/ad";

    /** package name of each app ad shown -> its track id */
    static final Map<String, String> adMap = new HashMap<String, String>();

    final EventCallback resultCallback;
    private final UrlOpenCallback urlOpener;
    private final Context context;
    private HttpTask adTask;
    private String clickUrl;
    private String impUrl;
    private String eventUrl;
    private String trackId;

    YoumiApiAdapter(Context context, EventCallback resultCallback, UrlOpenCallback urlOpener) {
        // Keeps the application context so that pending HTTP tasks do not hold on to the activity.
        this.context = context.getApplicationContext();
        this.resultCallback = resultCallback;
        this.urlOpener = urlOpener;
    }

    void requestAd(String appId, String slotId, int width, int height) {
        Map<String, Object> params = AdHelper.buildRequestParams(AD_URL,
                new String[]{"appid", "slotid", "w", "h", "os", "osv", "model", "imei", "androidid", "nt"},
                new String[]{appId, slotId, String.valueOf(width), String.valueOf(height), "android",
                        Build.VERSION.RELEASE, Build.MODEL, BannerView.getImei(context),
                        BannerView.getAndroidId(context), String.valueOf(BannerView.getNetworkType(context))});
        // Only one ad request is in flight at a time; the previous one is cancelled first.
        cancel();
        adTask = new HttpTask(context, new NetworkValidateCallback(this), false, false);
        adTask.executeAsync(new Map[]{params});
    }

    /**
     * The reply is {"c":0,"ads":[{"html","url","imp","evt","trackid","pkg"}]}: "c" other than 0 or
     * no ads is a no fill.
     */
    void handleResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONArray ads = AdParser.optJSONArray(json, "ads");
            // "c" defaults to -1, so a reply without it counts as a no fill.
            if (AdParser.optInt(json, "c", -1) != 0 || ads == null || ads.length() == 0) {
                resultCallback.onResult(null, LayerErrorCode.ERROR_NO_FILL);
                return;
            }
            // Only the first ad is used; any others in the array are ignored.
            JSONObject ad = ads.getJSONObject(0);
            // Each reply overwrites all four fields. A missing key becomes null, and send() then
            // drops that report.
            clickUrl = AdParser.optString(ad, "url", null);
            impUrl = AdParser.optString(ad, "imp", null);
            eventUrl = AdParser.optString(ad, "evt", null);
            trackId = AdParser.optString(ad, "trackid", null);
            String pkg = AdParser.optString(ad, "pkg", null);
            // A package is remembered only when the ad also has a track id.
            if (pkg != null && trackId != null) {
                adMap.put(pkg, trackId);
            }
            resultCallback.onResult(AdParser.optString(ad, "html", null), LayerErrorCode.CODE_SUCCESS);
        } catch (JSONException e) {
            // A malformed reply is reported as an internal error rather than a no fill.
            AdLog.error(TAG, "youmi api response unreadable", e);
            resultCallback.onResult(null, LayerErrorCode.ERROR_INTERNAL);
        }
    }

    void reportExposure() {
        send(impUrl, null, null, new ExposureReportCallback());
    }

    /** Opens the ad's link and reports the click (event 0). */
    void click() {
        // A click without a link is still reported.
        if (clickUrl != null) {
            urlOpener.openUrl(clickUrl);
        }
        // The click uses the track id of the ad shown last.
        send(eventUrl, new String[]{"trackid", "code"}, new String[]{trackId, "0"}, new SilentResultCallback());
    }

    /** Events of the shown ad: 1 download started. */
    void reportEvent(int code) {
        reportTrackedEvent(code, trackId);
    }

    /** Events of an app ad by its track id: 2, 3 download finished, 4 installed. */
    void reportTrackedEvent(int code, String trackid) {
        // The event goes to the current ad's event URL, carrying the track id it is given, which
        // may belong to an earlier ad.
        send(eventUrl, new String[]{"trackid", "code"}, new String[]{trackid, String.valueOf(code)},
                new IgnoredResultCallback());
    }

    private void send(String url, String[] keys, String[] values, ResultCallback callback) {
        // If the reply gave no URL, the report is dropped without a callback.
        if (url != null) {
            new HttpTask(context, callback, false, false)
                    .executeAsync(new Map[]{AdHelper.buildRequestParams(url, keys, values)});
        }
    }

    void cancel() {
        if (adTask != null) {
            adTask.cancelTask();
        }
    }
}

/*
 * Builds the ad request from the app id, zone, size and device fields, runs it as an HttpTask, and
 * parses the JSON reply into one result or an error code for the callback. Starting a request
 * cancels the one before it. reportMonitor and cancel are separate calls made by the adapters.
 */
package com.zennorel.android.sdk.external.api.alimama;

import android.content.Context;
import android.os.Build;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.utils.http.HttpTask;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests one alimama ad and hands it to the result callback; pings its monitor URLs on exposure.
 */
final class AlimamaRequest {
    private static final String TAG = "ALiMaMaApiRequest";
    private static final String AD_URL = "https://alimama.example/api/ad";

    private final Context context;
    final ResultCallback callback;
    private HttpTask adTask;

    AlimamaRequest(Context context, ResultCallback callback) {
        // Keeps only the application context, so a pending request holds no reference to the
        // activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    void requestAd(String appId, String adzoneId, int width, int height) {
        // The two arrays pair up by index; for example the tenth name, nt, takes the network type
        // as a string.
        Map<String, Object> params = AdHelper.buildRequestParams(AD_URL,
                new String[]{"appid", "adzone", "w", "h", "os", "osv", "model", "imei", "androidid", "nt"},
                new String[]{appId, adzoneId, String.valueOf(width), String.valueOf(height), "android",
                        Build.VERSION.RELEASE, Build.MODEL, BannerView.getImei(context),
                        BannerView.getAndroidId(context), String.valueOf(BannerView.getNetworkType(context))});
        // Cancels an earlier task that is still running, so only the latest request is pending.
        cancel();
        adTask = new HttpTask(context, new AlimamaDataListener(this), false, false);
        adTask.executeAsync(new Map[]{params});
    }

    /**
     * The reply is {"ads":[{"type":1..5,"content","title","desc","click_url","monitor":[...]}]};
     * an unknown type or no ads is a no fill.
     */
    void parseData(String jsonData) {
        try {
            JSONArray ads = AdParser.optJSONArray(new JSONObject(jsonData), "ads");
            if (ads == null || ads.length() == 0) {
                callback.onResult(null, LayerErrorCode.ERROR_NO_FILL);
                return;
            }
            // Only the first ad in the list is used.
            JSONObject ad = ads.getJSONObject(0);
            AlimamaResult result = new AlimamaResult();
            int type = AdParser.optInt(ad, "type", 0);
            // There is no break, so the last CreativeType with a matching value wins; a type that
            // matches none leaves result.type null.
            for (CreativeType t : CreativeType.values()) {
                if (t.getValue() == type) {
                    result.type = t;
                }
            }
            result.content = AdParser.optString(ad, "content", null);
            result.title = AdParser.optString(ad, "title", "");
            result.description = AdParser.optString(ad, "desc", "");
            result.clickUrl = AdParser.optString(ad, "click_url", "");
            JSONArray monitor = AdParser.optJSONArray(ad, "monitor");
            for (int i = 0; monitor != null && i < monitor.length(); i++) {
                // If a monitor entry cannot be read as a string, getString throws and the whole
                // reply ends in ERROR_INTERNAL.
                result.monitorUrls.add(monitor.getString(i));
            }
            // Example: an ad whose type matches but which has no content key is still a no fill,
            // because content defaults to null.
            if (result.type == null || result.content == null) {
                callback.onResult(null, LayerErrorCode.ERROR_NO_FILL);
            } else {
                callback.onResult(result, null);
            }
        } catch (JSONException e) {
            AdLog.error(TAG, "alimama api response unreadable", e);
            // Unreadable JSON, such as a body that is not an object, ends in ERROR_INTERNAL rather
            // than no fill.
            callback.onResult(null, LayerErrorCode.ERROR_INTERNAL);
        }
    }

    /** Each monitor URL is pinged on its own thread. */
    void reportMonitor(AlimamaResult result) {
        for (String url : result.monitorUrls) {
            // An empty monitor list starts no thread.
            new Thread(new MonitorUrlPinger(url)).start();
        }
    }

    void cancel() {
        if (adTask != null) {
            // Does nothing before the first request, when there is no task yet.
            adTask.cancelTask();
        }
    }
}

/*
 * Collects static helpers used across the ad SDK. Request maps built by buildRequestParams feed
 * HttpTask for the report endpoint, tracker hits and other calls. getDeviceInfo, getAppInfo and
 * getImpInfo build the JSON parts of an ad request. The remaining helpers bind the event service,
 * read and write preferences, decode JSON with Gson, sign parameters, open the browser, build the
 * ad's web view and dialog, and enqueue app downloads; the class holds no state.
 */
package com.zennorel.android.sdk.external.core.media;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.beans.AwListBean;
import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.view.TouchTrackingWebView;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.android.sdk.utils.http.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's shared helpers: service binding, preferences, JSON, request maps, reports and
 * trackers, device/app info for ad requests, and the ad's web view, dialog and download.
 */
public final class AdHelper {

    private static final String TAG = "AdHelper";

    private AdHelper() {
    }

    public static boolean bindService(Context context, ServiceConnection connection, LayerType type) {
        Intent intent = new Intent(context, AwClothEventService.class);
        // The layer type goes in as the "type" extra so the service receives it with the bind;
        // BIND_AUTO_CREATE starts the service if it is not running.
        intent.putExtra("type", type.getType());
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindService(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            AdLog.warn(TAG, "service was not bound", true);
        }
    }

    /** An id for one round of ad requests, e.g. "r" + uuid. */
    public static String createTrackerId(Context context, String prefix) {
        // The UUID's hyphens are dropped, so the id is the prefix followed by 32 hex digits.
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }

    public static String getString(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static String getPreference(Context context, String file, String key, String def) {
        // Same as getString, under another name.
        return getString(context, file, key, def);
    }

    public static void putPreference(Context context, String file, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so the call returns
        // before the value is stored.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The JSON object as a bean whose field names are the JSON keys; null if it does not fit. */
    public static <T> T fromJson(JSONObject json, Class<T> type) {
        try {
            // Gson matches fields by name; a malformed or mismatched reply throws a
            // RuntimeException such as JsonSyntaxException, which ends in null.
            return new Gson().fromJson(json.toString(), type);
        } catch (RuntimeException e) {
            AdLog.error(TAG, "", e, true);
            return null;
        }
    }

    /** The request map HttpTask reads; without keys and values the request is a plain GET. */
    public static Map<String, Object> buildRequestParams(String url, String[] keys, String[] values) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("url", url);
        map.put("keys", keys);
        map.put("values", values);
        // type is always 1; keys and values may be null, as they are in sendTrackers.
        map.put("type", 1);
        return map;
    }

    /** MD5 (hex) over the key=value pairs in order, the empty last slot (the sign's own) left out. */
    public static String createSign(String[] keys, String[] values) {
        StringBuilder sb = new StringBuilder();
        // Pairs are taken in array order up to the shorter array, and any null or empty value
        // drops its pair. Example: keys {a, b, sign} with values {1, "", ""} hash the string
        // "a=1&", trailing ampersand included.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            if (values[i] != null && values[i].length() > 0) {
                sb.append(keys[i]).append('=').append(values[i]).append('&');
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so every byte gives two lowercase
                // hex digits and the sign is 32 characters long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the sign is an empty string.
            return "";
        }
    }

    /** Sends a round's provider events to the report endpoint. */
    public static void submitItems(Context context, int type, int count, String appId, String appKey,
            List<AwListBean> items) {
        // Submissions go out with an empty round id and direct set to false.
        report(context, type, count, appId, appKey, items, "", false);
    }

    public static void report(Context context, int type, int count, String appId, String placementId,
            List<AwListBean> items, String roundId, boolean direct) {
        String[] keys = {"type", "count", "appid", "pid", "sid", "items"};
        // The item list is sent as one Gson-built JSON string under "items".
        String[] values = {String.valueOf(type), String.valueOf(count), appId, placementId, roundId,
                new Gson().toJson(items)};
        new HttpTask(context, null, true, false).executeAsync(buildRequestParams(ApiUrls.getReportUrl(), keys,
                values));
    }

    /** Hits each tracker URL once (GET). */
    public static void report(Context context, List<String> trackers) {
        sendTrackers(context, trackers);
    }

    public static void sendTrackers(Context context, List<String> trackers) {
        // A null list sends nothing.
        if (trackers == null) {
            return;
        }
        for (String url : trackers) {
            // Entries failing isValidString are skipped; each valid URL gets its own HttpTask with
            // no keys or values.
            if (BannerView.isValidString(url)) {
                new HttpTask(context, null, true, false).executeAsync(buildRequestParams(url, null,
                        null));
            }
        }
    }

    /** Opens the URL in the system browser; newTask starts it as a new task. */
    public static boolean openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // This is reached when no app can handle the intent (ActivityNotFoundException), and
            // the caller gets false.
            AdLog.warn(TAG, "no browser for " + url, true);
            return false;
        }
    }

    public static JSONObject getDeviceInfo(Context context, boolean withLocation) {
        // A put that fails is logged, and the partly filled object is still returned.
        JSONObject device = new JSONObject();
        try {
            // size[0] goes out as the width and size[1] as the height.
            int[] size = BannerView.getScreenSize(context);
            device.put("os", "android");
            device.put("osv", Build.VERSION.RELEASE);
            device.put("make", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("w", size[0]);
            device.put("h", size[1]);
            device.put("density", BannerView.getDensity(context));
            device.put("androidid", BannerView.getAndroidId(context));
            // BannerRequest calls this from onPreExecute, on the main thread, because of this user
            // agent read.
            device.put("ua", WebSettings.getDefaultUserAgent(context));
            device.put("connectiontype", BannerView.getNetworkType(context));
        } catch (JSONException e) {
            AdLog.error(TAG, "", e, true);
        }
        return device;
    }

    public static JSONObject getAppInfo(Context context, String appKey) {
        JSONObject app = new JSONObject();
        try {
            app.put("appid", appKey);
            app.put("bundle", context.getPackageName());
            // ver is the app's own version name, looked up through the package manager.
            app.put("ver", BannerView.getVersionName(context.getPackageManager(), context.getPackageName()));
        } catch (JSONException e) {
            AdLog.error(TAG, "", e, true);
        }
        return app;
    }

    /** A fresh impression id. */
    public static JSONObject getImpInfo() {
        JSONObject imp = new JSONObject();
        try {
            // Unlike createTrackerId, this id keeps its hyphens.
            imp.put("id", UUID.randomUUID().toString());
        } catch (JSONException e) {
            AdLog.error(TAG, "", e, true);
        }
        return imp;
    }

    /** The ad's web view; it keeps the last touch point for click reports. */
    public static TouchTrackingWebView createWebView(Context context) {
        TouchTrackingWebView webView = new TouchTrackingWebView(context);
        WebSettings settings = webView.getSettings();
        // JavaScript is on so the ad markup can run its scripts; zoom and scroll bars are off and
        // the background is transparent, so only the ad shows.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        return webView;
    }

    /** A borderless dialog with a transparent window for an ad's own view. */
    public static Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Window features must be requested before any content is set on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // getWindow() may return null, so the transparent background is set only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** Downloads the ad's app (its target URL) with the system DownloadManager. */
    public static long download(Context context, AdData ad, boolean wifiOnly) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 means nothing was queued: there was no download service, no ad, or no valid URL.
        if (dm == null || ad == null || !BannerView.isValidString(ad.getImpressionUrl())) {
            return -1;
        }
        Uri uri = Uri.parse(ad.getImpressionUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(ad.getTitle());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved to the public Downloads folder under the URL's last path segment; for
        // example, a URL ending in app.apk saves as app.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        if (wifiOnly) {
            // Without this flag, any network may be used.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        // The returned id names this download in later DownloadManager queries and broadcasts.
        return dm.enqueue(request);
    }
}

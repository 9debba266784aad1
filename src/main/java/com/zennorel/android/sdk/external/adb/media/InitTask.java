/*
 * Runs as an AsyncTask. The constructor stores the screen size on the calling thread.
 * doInBackground posts the init request unless an init answer is already stored. onPostExecute
 * then starts the controller's load on the main thread, whatever the init outcome.
 */
package com.zennorel.android.sdk.external.adb.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.util.net.NetworkChecker;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;
import com.zennorel.android.sdk.external.interstitial.InterstitialController;
import com.zennorel.android.sdk.external.logging.AdLog;

import org.json.JSONObject;

/**
 * Fetches the ad server's init answer once (its uuid and initBackData ride on every ad request
 * and report), stores the screen size the ad view is fitted to, then starts the ad request.
 */
final class InitTask extends AsyncTask<Void, Void, Void> {
    private final Activity activity;
    private final String adspaceId;
    private final InterstitialController controller;

    InitTask(Activity activity, String adspaceId, InterstitialController controller) {
        this.activity = activity;
        this.adspaceId = adspaceId;
        this.controller = controller;
        // Saved at construction, so the screen size is stored even when doInBackground skips the
        // request.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        PrefsStore.save(activity, "screenWidth", dm.widthPixels);
        PrefsStore.save(activity, "screenHeight", dm.heightPixels);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // A non-empty stored initBackData means an earlier run succeeded; later loads reuse it and
        // send no request.
        if (PrefsStore.getString(activity, "initBackData").length() > 0) {
            return null;
        }
        try {
            String appKey = PrefsStore.getString(activity, "appKey");
            JSONObject req = new JSONObject();
            req.put("appKey", appKey);
            req.put("adLocationID", adspaceId);
            req.put("device", AdHelper.getDeviceInfo(activity, false));
            req.put("app", AdHelper.getAppInfo(activity, appKey));
            NetworkChecker init = new NetworkChecker(ApiUrls.getInitUrl(), activity);
            init.sendRequest(req);
            JSONObject res = new JSONObject(init.getResponse());
            // Only a statuscode of 0 stores anything, and a missing statuscode reads as -1. Any
            // other answer leaves the stored values as they were, so the next load tries again.
            if (res.optInt("statuscode", -1) == 0) {
                PrefsStore.save(activity, "uuid", res.optString("uuid"));
                PrefsStore.save(activity, "initBackData", res.getJSONObject("initBackData").toString());
            }
        } catch (Exception e) {
            // The ad request then fails on the missing initBackData and reports it.
            AdLog.error("AdbInterstitial", "init failed", e);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground, whether init succeeded, was skipped or
        // failed, so every load goes on to the ad request.
        controller.load();
    }
}

/*
 * Builds and sends the ad request of one placement and turns the reply into a Response. request()
 * assembles a JSON body of app, device and impression info, wraps it in the ad request URL's
 * parameters and runs it as an asynchronous HttpTask with this object as callback. onResult()
 * parses the reply, stores a statuscode-0 reply and passes the result to the ResponseListener.
 */
package com.zennorel.android.sdk.report;

import android.app.Activity;
import android.content.Context;

import com.zennorel.android.sdk.beans.Response;
import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.utils.http.HttpTask;

import org.json.JSONObject;

import java.util.Map;

/**
 * The adb network's ad request for one placement (app, device and the slot's size in dp). A
 * parsed answer goes to the listener and, when its statuscode is 0, is stored under the label for
 * the control's fallback; no or an unparsable answer gives null.
 */
public final class ConfigRequest implements ResultCallback {

    private final Context context;
    private final Activity activity;
    private final String appId;
    private final String placementId;
    private final String channelId;
    private final String versionName;
    private final LayerType type;
    private final String label;
    private final int height;
    private final int width;
    private final ResponseListener listener;

    public ConfigRequest(Context context, Activity activity, String appId, String placementId, String channelId,
            String versionName, LayerType type, String label, int height, int width, ResponseListener listener) {
        this.context = context;
        this.activity = activity;
        this.appId = appId;
        this.placementId = placementId;
        this.channelId = channelId;
        this.versionName = versionName;
        this.type = type;
        this.label = label;
        this.height = height;
        this.width = width;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public final void request() {
        try {
            // AdHelper's impression object is extended with the placement id, the numeric ad type
            // (2 for TYPE_BCLOTH) and the slot size, w from width and h from height.
            JSONObject imp = AdHelper.getImpInfo();
            imp.put("pid", placementId);
            imp.put("type", type.getType());
            imp.put("w", width);
            imp.put("h", height);
            JSONObject body = new JSONObject();
            body.put("app", AdHelper.getAppInfo(activity, appId));
            body.put("device", AdHelper.getDeviceInfo(activity, false));
            body.put("imp", imp);
            body.put("channel", channelId);
            body.put("version", versionName);
            // Built with no keys or values; type 0 and the whole JSON body as one string are added
            // afterwards.
            Map<String, Object> params = AdHelper.buildRequestParams(ApiUrls.getAdRequestUrl(), null, null);
            params.put("type", 0);
            params.put("value", body.toString());
            new HttpTask(context, this, true, false).executeAsync(params);
        } catch (Exception e) {
            AdLog.error("ConfigRequest", "", e, true);
            listener.onResponse(null);
        }
    }

    @Override
    public final void onResult(String data, String status) {
        // Stays null for a null reply or an unparsable one, and the listener then gets null.
        Response response = null;
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                response = AdHelper.fromJson(json, Response.class);
                // The response is assigned before storing, so if putPreference throws, the
                // listener still gets it; a non-zero statuscode gives a response that is passed on
                // but not stored.
                if (response != null && response.getStatuscode() == 0) {
                    // The raw reply is stored under the label alone, in the ServiceRequest.PREFS
                    // store, and a later success overwrites it.
                    AdHelper.putPreference(context, ServiceRequest.PREFS, label, data);
                }
            } catch (Exception e) {
                AdLog.error("ConfigRequest", "ad answer " + status, e, true);
            }
        }
        listener.onResponse(response);
    }
}

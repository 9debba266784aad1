/*
 * Runs one config request through HttpTask and turns its reply into an AwResultBean for the
 * callback. send() starts the task and keeps it so cancel() can stop it, and onResult() parses,
 * stores and hands on the result.
 */
package com.zennorel.android.sdk.report;

import android.content.Context;

import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.utils.http.HttpTask;

import org.json.JSONObject;

import java.util.Map;

/**
 * One mediation config request of the service. A config answer (statuscode 0 or none) is stored
 * under the cache key and handed on; any other answer hands on null. A cancelled request hands
 * on nothing.
 */
public final class ServiceRequest implements ResultCallback {

    /**
     * Name of the preferences store that ServiceRequest, ConfigRequest and AwClothEventService
     * read and write.
     */
    public static final String PREFS = "29b2e3aa7596f75d0fda1f1f56183907";

    private final Context context;
    private final String cacheKey;
    private final com.zennorel.android.sdk.report.ResultCallback callback;
    private HttpTask task;

    public ServiceRequest(Context context, String cacheKey, com.zennorel.android.sdk.report.ResultCallback callback) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public final void send(Map<String, Object> params) {
        // Each send replaces the kept task, so cancel() reaches only the latest one and does
        // nothing before any send.
        task = new HttpTask(context, this, true, false);
        task.executeAsync(params);
    }

    public final void cancel() {
        if (task != null) {
            task.cancelTask();
        }
    }

    @Override
    public final void onResult(String data, String status) {
        AwResultBean bean = null;
        try {
            if (data != null) {
                JSONObject json = new JSONObject(data);
                // optInt defaults to 0, so a reply without statuscode counts as a config answer.
                if (json.optInt("statuscode", 0) == 0) {
                    bean = AdHelper.fromJson(json, AwResultBean.class);
                    if (bean != null) {
                        // Only a reply that parses into a bean is stored, raw, under the cache
                        // key.
                        AdHelper.putPreference(context, PREFS, cacheKey, data);
                    }
                }
            }
        } catch (Exception e) {
            // A parse error leaves bean null, so the callback still gets a result.
            AdLog.error("ServiceRequest", "config answer " + status, e, true);
        }
        // A null callback is allowed; the reply is then only stored.
        if (callback != null) {
            callback.onResult(bean);
        }
    }
}

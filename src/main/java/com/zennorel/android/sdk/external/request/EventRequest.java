/*
 * Sends one event report: report() hands the url, keys and values to AdHelper.buildRequestParams
 * and runs the result as an asynchronous HttpTask whose answer goes to a new EventReportListener.
 */
package com.zennorel.android.sdk.external.request;

import android.content.Context;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.utils.http.HttpTask;

/**
 * Sends event reports (name/value pairs) to url; the replies are only logged.
 */
public final class EventRequest {
    private final Context context;
    private final String url;

    public EventRequest(Context context, String url) {
        // Only the application context is kept, so an Activity passed in is not held by later
        // requests.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void report(String[] keys, String[] values) {
        new HttpTask(context, new EventReportListener(), true, false)
                .executeAsync(AdHelper.buildRequestParams(url, keys, values));
    }
}

package com.zennorel.android.sdk.external.request;

import android.content.Context;
import android.os.Build;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.report.ServiceRequest;
import com.zennorel.android.sdk.utils.http.HttpTask;

import java.util.Map;

/**
 * Requests the config from url with the app's ids and the stored uuid, then again every planTime
 * seconds the reply names. A failed request is retried up to three times, 30 s further apart
 * each time. The reply is cached under configCacheKey (ConfigResponseListener).
 */
public final class ConfigInfoRequest {
    /**
     * Retry n waits n × 30 s: 30, 60 and 90 s.
     */
    private static final long RETRY_DELAY_MS = 30 * 1000L;
    private static final int MAX_RETRIES = 3;

    final Context context;
    final String configCacheKey;
    final ResultListener resultListener;
    private final String url;
    private final String appId;
    private final String appKey;
    private final String channelId;
    private final ConfigHandler handler = new ConfigHandler(this);
    /** seconds until the next request, from the last good reply */
    long planTime;
    boolean running;
    boolean stopped;
    private int failures;

    public ConfigInfoRequest(Context context, String url, String appId, String appKey, String channelId,
            String configCacheKey, ResultListener resultListener) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.configCacheKey = configCacheKey;
        this.resultListener = resultListener;
    }

    /** Requests now and then on the plan; a second start while running does nothing. */
    public void start() {
        // Message 0 requests at once; message 1 is the planned or retried request.
        if (!running) {
            stopped = false;
            handler.sendEmptyMessage(0);
        }
    }

    public void stop() {
        stopped = true;
        running = false;
        // Removes both the immediate and the delayed request.
        removeMessages(0, 1);
    }

    void requestConfig() {
        // The uuid is "" when none has been stored yet.
        String uuid = AdHelper.getPreference(context, ServiceRequest.PREFS, "uuid", "");
        Map<String, Object> params = AdHelper.buildRequestParams(url,
                new String[]{"appId", "appKey", "channelId", "uuid", "packageName", "osVersion", "model"},
                new String[]{appId, appKey, channelId, uuid, context.getPackageName(), Build.VERSION.RELEASE, Build.MODEL});
        new HttpTask(context, new ConfigResponseListener(this), true, false).executeAsync(params);
    }

    void onRequestFailed() {
        AdLog.e("AeConfigInfoRequest", "config request failed", true);
        // failures is reset only by scheduleNext, so the cap counts failures since the last good
        // reply; a fourth failure in a row plans nothing.
        if (!stopped && failures < MAX_RETRIES) {
            failures++;
            // Incremented first, so the delays are 30, 60 and 90 s.
            handler.sendEmptyMessageDelayed(1, RETRY_DELAY_MS * failures);
        }
    }

    /** After a good reply: resets the failure count and plans the next request. */
    void scheduleNext(int failures) {
        // Normally 0, so the next failure starts again at a 30 s delay.
        this.failures = failures;
        // A planTime of 0 or less plans nothing, so the current request is the last.
        if (!stopped && planTime > 0) {
            // planTime is in seconds; 300 becomes 300000 ms.
            handler.sendEmptyMessageDelayed(1, planTime * 1000L);
        }
    }

    void removeMessages(int... whats) {
        for (int what : whats) {
            handler.removeMessages(what);
        }
    }
}

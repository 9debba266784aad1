/*
 * Sends one request to a third-party monitoring URL on whatever thread runs it and ignores the
 * response. Any error, such as a malformed URL or a timeout, is logged and never thrown.
 */
package com.zennorel.android.sdk.external.api.alimama;

import android.util.Log;

import com.zennorel.android.sdk.external.logging.AdLog;

import java.net.HttpURLConnection;
import java.net.URL;

final class MonitorUrlPinger implements Runnable {

    private final String url;

    /**
     * @param providerUrl
     *            第三方监播地址
     *
     */
    MonitorUrlPinger(String providerUrl) {
        this.url = providerUrl;
    }

    @Override
    public final void run() {
        try {
            URL aUrl = new URL(url);
            AdLog.debug("ALiMaMaApiRequest", "alimama 第三方监播地址:" + url, true);
            HttpURLConnection conn = (HttpURLConnection) aUrl.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(5000);
            conn.setDoInput(false);
            // Asking for the content length makes the connection open and read the response
            // headers, which is what sends the request. Input is off because no body is read.
            conn.getContentLength();
            conn.disconnect();
        } catch (Exception e) {
            AdLog.error("ALiMaMaApiRequest", "alimama 第三方监播异常:" + Log.getStackTraceString(e), true);
        }
    }
}

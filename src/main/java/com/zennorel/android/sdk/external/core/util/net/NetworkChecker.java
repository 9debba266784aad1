/*
 * Holds one request's outcome: sendRequest fills the response field and getResponse reads it
 * afterwards, so the two calls share that field and must run in that order.
 */
package com.zennorel.android.sdk.external.core.util.net;

import android.content.Context;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.utils.device.NetworkUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the ad server: without a network nothing is sent; sendRequest posts the JSON body and blocks until the answer, so it
 * runs off the main thread; getResponse then gives the answer's body, or null when the request
 * failed.
 */
public final class NetworkChecker {
    private final String url;
    private final Context context;
    private String response;

    public NetworkChecker(String url, Context context) {
        this.url = url;
        this.context = context.getApplicationContext();
    }

    public final void sendRequest(JSONObject params) {
        // Cleared first so a request that ends early (no network, a status other than 200, or an
        // exception) leaves null rather than the previous answer.
        response = null;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read may each wait up to 10000 ms, so a stalled server can block the
            // call for about 20 s before it fails.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(params.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop; the body is
                // decoded as UTF-8 whatever charset the server names.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                in.close();
                response = body.toString("UTF-8");
            }
        } catch (Exception e) {
            // Every failure, including a null params, is only logged here; callers see it only as
            // a null response.
            AdLog.warn("NetworkChecker", "request to " + url + " failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public final String getResponse() {
        return response;
    }
}

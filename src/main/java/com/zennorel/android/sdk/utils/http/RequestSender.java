/*
 * Does the blocking HTTP exchange for HttpTask over HttpURLConnection. The entry points turn their
 * input into a body and content type, and send() posts that body or, when it is null, makes a
 * plain GET. send() reports its outcome as a ResponseData instead of throwing.
 */
package com.zennorel.android.sdk.utils.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends HttpTask's requests: a single value goes as the POST body, key/value pairs as a form
 * POST, and a request without any parameters is a GET. The body is returned for 2xx answers.
 */
final class RequestSender {

    /**
     * Used for both the connect and the read timeout, so one request can wait up to about 20 s.
     */
    private static final int TIMEOUT_MS = 10000;

    private RequestSender() {
    }

    static ResponseData sendRequest(Context context, String url, String value, String encoding,
            Map<String, String> headers) {
        // A null value gives a null body, so the request goes out as a GET.
        return send(url, value == null ? null : value.getBytes(charset(encoding)), "application/json", encoding,
                headers);
    }

    static ResponseData sendRequest(Context context, String url, String[] keys, String[] values, String encoding,
            Map<String, String> headers) {
        return send(url, form(keys, values, encoding), "application/x-www-form-urlencoded", encoding, headers);
    }

    /**
     * Same as the form request; it is sent as key/value pairs too.
     */
    static ResponseData sendPlainRequest(Context context, String url, String[] keys, String[] values,
            String encoding, Map<String, String> headers) {
        return sendRequest(context, url, keys, values, encoding, headers);
    }

    private static java.nio.charset.Charset charset(String encoding) {
        // A null encoding falls back to UTF-8.
        return java.nio.charset.Charset.forName(encoding == null ? "UTF-8" : encoding);
    }

    private static byte[] form(String[] keys, String[] values, String encoding) {
        // No keys means no body and a GET, whatever values were given.
        if (keys == null || keys.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < keys.length; i++) {
                // A missing or null value becomes empty and extra values are ignored: keys {a, b}
                // with values {"1"} give "a=1&b=".
                String v = values != null && i < values.length && values[i] != null ? values[i] : "";
                sb.append(i > 0 ? "&" : "").append(URLEncoder.encode(keys[i], encoding)).append('=')
                        .append(URLEncoder.encode(v, encoding));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // An encoding URLEncoder rejects also gives a null body, so the request goes out as a
            // GET with no parameters.
            return null;
        }
        return sb.toString().getBytes(charset(encoding));
    }

    private static ResponseData send(String url, byte[] body, String contentType, String encoding,
            Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    // Headers are set before Content-Type, so a Content-Type in headers is
                    // replaced when a body is sent.
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", contentType + "; charset=" + encoding);
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            }
            int code = conn.getResponseCode();
            // Any non-2xx code comes back without a body: a 404 gives ResponseData(404, null,
            // "404").
            if (code / 100 != 2) {
                return new ResponseData(code, null, String.valueOf(code));
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4096-byte chunks until read returns -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new ResponseData(code, out.toString(encoding == null ? "UTF-8" : encoding), String.valueOf(code));
        } catch (Exception e) {
            // Any failure, from a bad URL to a timeout, becomes status -1 with no body.
            return new ResponseData(-1, null, "-1");
        } finally {
            if (conn != null) {
                // Runs on every path, including the error returns.
                conn.disconnect();
            }
        }
    }
}

// Stand-in for com.zhy okhttputils' RequestCall: execute(callback) sends the form POST through okhttp3.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the form POST through okhttp3 and delivers the result on the main thread. Unlike
 * okhttputils, the callback's id is always 0, and onBefore and onAfter are never called.
 */
public class RequestCall {
    private final Request request;
    private final int id = 0;

    public RequestCall(String url, Map<String, String> headers, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet())
            body.add(e.getKey(), e.getValue());
        Request.Builder rb = new Request.Builder().url(url).post(body.build());
        for (Map.Entry<String, String> e : headers.entrySet())
            rb.addHeader(e.getKey(), e.getValue());
        request = rb.build();
    }

    public void execute(final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful())
                        throw new IOException("request failed , response's code is : " + response.code());
                    final Object result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback callback, final Call call, final Exception e) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}

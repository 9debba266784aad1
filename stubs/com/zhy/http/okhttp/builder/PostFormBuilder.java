// Stand-in for com.zhy okhttputils' form POST builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only url, headers and params can be set here; the library's builder also offers id, tag and file
 * parts.
 */
public class PostFormBuilder {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        if (headers != null)
            this.headers.putAll(headers);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null)
            this.params.putAll(params);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, headers, params);
    }
}

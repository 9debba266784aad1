package com.zennorel.android.sdk.external.logging.http;

/**
 * Answer of an HTTP request: the response body (null when there is none) and the status message.
 */
public interface ResultCallback {

    /**
     * data is null when there is no body.
     */
    void onResult(String data, String status);
}

package com.zennorel.android.sdk.utils.http;

/**
 * Outcome of one HTTP request: status code (-1 when no answer), body and message.
 */
final class ResponseData {

    /**
     * -1 means no answer; data is null unless the code was 2xx.
     */
    private final int statusCode;
    private final String data;
    private final String message;

    ResponseData(int statusCode, String data, String message) {
        this.statusCode = statusCode;
        this.data = data;
        this.message = message;
    }

    int getStatusCode() {
        return statusCode;
    }

    String getData() {
        return data;
    }

    String getMessage() {
        return message;
    }
}

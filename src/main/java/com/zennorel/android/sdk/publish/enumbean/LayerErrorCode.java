/*
 * Twelve outcomes numbered 0 to 11, each with a short text; getCode() gives the number and
 * getMessage() the text. For example, LayerController's handleLoadTimeout reports
 * ERROR_NON_RESPONSE, code 8, and its show() reports ERROR_NO_FILL, code 1.
 */
package com.zennorel.android.sdk.publish.enumbean;

/**
 * Result codes handed to the ad listeners and between the SDK's layers.
 */
public enum LayerErrorCode {

    CODE_SUCCESS(0, "success"),
    ERROR_NO_FILL(1, "no fill"),
    ERROR_INTERNAL(2, "internal error"),
    ERROR_INVALID(3, "invalid request"),
    ERROR_INVALID_NETWORK(4, "invalid network"),
    ERROR_NETWORK_ERROR(5, "network error"),
    ERROR_CONFING(6, "config request failed"),
    ERROR_NON_CONFING(7, "no config"),
    ERROR_NON_RESPONSE(8, "no response in time"),
    ERROR_OVER_RETRY_LIMIT(9, "over retry limit"),
    ERROR_BYE(10, "all providers failed"),
    ERROR_BYE_NO(11, "no provider available");

    private final int code;
    private final String message;

    LayerErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }
}

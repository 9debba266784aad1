/*
 * Implements ResultCallback with an empty onResult, so any reply delivered to it has no effect.
 */
package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;

/**
 * Drops the response and status.
 */
final class IgnoredResultCallback implements ResultCallback {

    IgnoredResultCallback() {
    }

    @Override
    public final void onResult(String result, String status) {

    }
}

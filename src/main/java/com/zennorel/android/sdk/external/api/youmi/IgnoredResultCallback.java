package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;

/**
 * Drops the response and provider name.
 */
final class IgnoredResultCallback implements ResultCallback {

    IgnoredResultCallback() {
    }

    @Override
    public final void onResult(String result, String providerName) {

    }
}

/*
 * Response handler for event report requests; the extra argument is ignored and the reply is never
 * parsed.
 */
package com.zennorel.android.sdk.external.request;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

/**
 * Report replies are only logged at debug level.
 */
final class EventReportListener implements ResultCallback {
    @Override
    public final void onResult(String response, String extra) {
        AdLog.d("EventRequest", "[report_back]:" + response, true);
    }
}

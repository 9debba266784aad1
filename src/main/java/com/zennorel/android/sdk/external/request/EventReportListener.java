package com.zennorel.android.sdk.external.request;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.HttpRequester;

/**
 * Report replies are only logged at debug level; the constructor does not keep its request
 * argument.
 */
final class EventReportListener implements HttpRequester.ResultCallback {
    EventReportListener(EventRequest request) {
    }
    
    @Override
    public final void onResponse(String response, String extra) {
        AdLog.d("EventRequest", "[report_back]:" + response, true);
    }
}

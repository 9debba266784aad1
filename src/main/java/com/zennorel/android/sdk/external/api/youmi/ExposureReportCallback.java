/*
 * Logs the server's reply to an exposure report and classifies it by the JSON field "c": 0 counts
 * as success, while any other value or a missing field, which defaults to -1, counts as failure.
 */
package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only logs the exposure report outcome.
 */
final class ExposureReportCallback implements ResultCallback {

    ExposureReportCallback() {
    }

    @Override
    public final void onResult(String result, String status) {
        AdLog.logDebug("YoumiApiRequest",
                "Youmi exposure report result is " + result, true);
        // An empty reply is only logged above; an unparseable reply prints a stack trace and is
        // otherwise ignored.
        if (BannerView.isNotEmpty(result)){
            try {
                JSONObject jsonObject = new JSONObject(result);
                // For example {"c":0} logs Success, while {"c":3} or {} logs Fail.
                if (AdParser.optInt(jsonObject, "c", -1) == 0){
                    AdLog.logDebug("YoumiApiRequest",
                            "Youmi exposure report result is " + "Success" + result, true);
                }else{
                    AdLog.logDebug("YoumiApiRequest",
                            "Youmi exposure report result is " + "Fail" + result, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

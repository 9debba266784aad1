/*
 * Handles the reply to one record request sent by RecordReporter. It releases the reporter's
 * in-progress flag, then, only when the JSON reply has statuscode 200, copies the pending hour key
 * into lastRecordTime and saves it to preferences, so the next record call compares against it.
 */
package com.zennorel.android.sdk.report;

import android.content.Context;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportCallback implements ResultCallback {
    
    private final Context context;
    private RecordReporter reporter;
    
    ReportCallback(final RecordReporter reporter, final Context context) {
        this.reporter = reporter;
        this.context = context;
    }

    @Override
    public final void onResult(String result, String extra) {
        // Cleared before parsing, so a null, malformed or non-200 reply still frees the reporter.
        this.reporter.recording = false;
        
        AdLog.log("ReportRecord","[report_back]:"+result, true);
            
        //result to json
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                
                int code = jsonObject.getInt("statuscode");
                
                if (code == 200) {
                    // Only on success; otherwise lastRecordTime keeps the older key and a later
                    // call sends this hour again.
                    this.reporter.lastRecordTime = new String(this.reporter.currentRecordTime);
                    
                    AdHelper.putPreference(this.context,
                                   ServiceRequest.PREFS ,
                                   "sp_last_record_time" ,
                                   this.reporter.currentRecordTime);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {}
    }
}

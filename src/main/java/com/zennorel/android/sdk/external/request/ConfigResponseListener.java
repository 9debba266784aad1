/*
 * Parses the config server's reply and reports the outcome to the owning ConfigInfoRequest. The
 * reply is a JSON object whose errcode must be 200 and whose data string goes through
 * AdParser.decode and is parsed again as JSON into a ResultBean. A bean with result 0 sets the
 * owner's planTime, is passed to its resultListener, schedules the next fetch through
 * scheduleNext(0), and has the reply cached under configCacheKey. Any bean with a non-empty uuid
 * stores that uuid in the ServiceRequest.PREFS preferences.
 */
package com.zennorel.android.sdk.external.request;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.beans.ResultBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.report.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the config server reply; empty input, a non-200 errcode, a null parse and JSON errors
 * all end in onRequestFailed.
 */
final class ConfigResponseListener implements ResultCallback {
    private ConfigInfoRequest owner;
    
    ConfigResponseListener(ConfigInfoRequest request) {
        this.owner = request;
    }
    
    @Override
    public final void onResult(String response, String extra) {
        ResultBean resultBean = null;
        
        if (!BannerView.isNotEmpty(response)) {
            this.owner.onRequestFailed();
        } else {
            try {
                JSONObject jsonObj = new JSONObject(response);
                int errCode = jsonObj.getInt("errcode");
                String encryptData = jsonObj.getString("data");
                String requestStr = AdParser.decode(encryptData);
                AdLog.e("AeConfigInfoRequest", "[request_decoded]:" + requestStr, true);
                
                // errcode is tested only after data has been read and decoded, so a reply without
                // a data field fails through the JSONException path even when errcode is not 200.
                if (errCode == 200) {
                    resultBean = AdHelper.fromJson(new JSONObject(requestStr), ResultBean.class);
                    if (resultBean == null) {
                        this.owner.onRequestFailed();
                    } else {
                        // A bean whose result is not 0 gets neither success handling nor
                        // onRequestFailed; only its uuid may still be saved.
                        if (resultBean.getResult() == 0) {
                            this.owner.planTime = resultBean.getPlanTime();
                            this.owner.resultListener.onResult(resultBean);
                            this.owner.scheduleNext(0);
                            AdLog.e("AeConfigInfoRequest", "config request success", true);
                        }
                        
                        resultBean.getSpaceTime();
                        String uuid = resultBean.getUuid();
                        if (uuid != null && !"".equals(uuid)) {
                            AdHelper.putPreference(this.owner.context, ServiceRequest.PREFS, "uuid", resultBean.getUuid());
                        }
                    }
                } else {
                    this.owner.onRequestFailed();
                }
            } catch (JSONException e) {
                AdLog.logThrowable("AeConfigInfoRequest", "", e, true);
                this.owner.onRequestFailed();
            } finally {
                // a successful response is cached for later use
                if (resultBean != null && resultBean.getResult() == 0) {
                    // The raw reply, not the decoded data, is what gets cached.
                    AdHelper.putPreference(this.owner.context, ServiceRequest.PREFS, this.owner.configCacheKey, response);
                }
                
            }
        }
    }
}

package com.zennorel.android.sdk.external.request;

import com.zennorel.android.sdk.banner.TextUtils2;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.beans.ResultBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.HttpRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the config server reply; empty input, a non-200 errcode, a null parse and JSON errors
 * all end in access$7100.
 */
final class ConfigResponseListener implements HttpRequester.ResultCallback {
    private ConfigInfoRequest owner;
    
    ConfigResponseListener(ConfigInfoRequest request) {
        this.owner = request;
    }
    
    @Override
    public final void onResponse(String response, String extra) {
        ResultBean resultBean = null;
        
        // An empty or missing body goes to the failure path without any parsing.
        if (!TextUtils2.isNotEmpty(response)) {
            ConfigInfoRequest.access$7100(this.owner);
        } else {
            try {
                JSONObject jsonObj = new JSONObject(response);
                // A missing errcode or data key throws JSONException, which the catch below routes
                // to failure.
                int errCode = jsonObj.getInt("errcode");
                String encryptData = jsonObj.getString("data");
                String requestStr = AdParser.decode(encryptData);
                AdLog.e("AeConfigInfoRequest", "[request_decoded]:" + requestStr, true);
                
                // Only errcode 200 is parsed further; any other code counts as failure.
                if (errCode == 200) {
                    resultBean = AdParser.parse(new JSONObject(requestStr), ResultBean.class);
                    if (resultBean == null) {
                        ConfigInfoRequest.access$7100(this.owner);
                    } else {
                        if (resultBean.getResult() == 0) {
                            // planTime is set before the listener runs, so the listener already
                            // sees the new value.
                            this.owner.planTime = resultBean.getPlanTime();
                            this.owner.resultListener.onResult(resultBean);
                            ConfigInfoRequest.access$4500(this.owner, 0);
                            AdLog.e("AeConfigInfoRequest", "config request success", true);
                        }
                        
                        resultBean.getSpaceTime();
                        // The uuid is saved whenever it is present, even when the result is not 0.
                        String mUuid = resultBean.getUuid();
                        if (mUuid != null && !"".equals(mUuid)) {
                            AdParser.saveString(this.owner.context, "29b2e3aa7596f75d0fda1f1f56183907", "uuid", resultBean.getUuid());
                        }
                    }
                } else {
                    ConfigInfoRequest.access$7100(this.owner);
                }
            } catch (JSONException e) {
                AdLog.logThrowable("AeConfigInfoRequest", "", e, true);
                ConfigInfoRequest.access$7100(this.owner);
            } finally {
                // a successful response is cached for later use
                if (resultBean != null && resultBean.getResult() == 0) {
                    // The raw response is cached, not the decoded text, so it must be decoded
                    // again when read back.
                    AdParser.saveString(this.owner.context, "29b2e3aa7596f75d0fda1f1f56183907", this.owner.configCacheKey, response);
                }
                
            }
        }
    }
}

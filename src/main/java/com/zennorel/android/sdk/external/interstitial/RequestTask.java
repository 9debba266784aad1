/*
 * Builds the ad request JSON on a background thread and sends it through the NetworkChecker. Back
 * on the main thread, a failure to build or send is reported as a parameter error, and success
 * hands the same NetworkChecker to the interstitial's onRequestCompleted.
 */
package com.zennorel.android.sdk.external.interstitial;

import android.os.AsyncTask;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.external.core.util.AdIdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.net.NetworkChecker;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;

import org.json.JSONObject;

final class RequestTask extends AsyncTask {

    private final NetworkChecker requestInfo;
    private BaseInterstitial owner;

    RequestTask(BaseInterstitial baseInterstitial, NetworkChecker requestInfo) {
        this.owner = baseInterstitial;
        this.requestInfo = requestInfo;
    }

    /**
     * Returns true once the request is sent without throwing; any exception while building or
     * sending returns false.
     */
    private Boolean sendRequest() {
        try {
            JSONObject params = new JSONObject();

            params.put("id", "0");
            params.put("uuid", PrefsStore.getString(owner.activity, "uuid"));
            params.put("adLocationID", owner.location);
            params.put("sdkVersion", "android2.0.4");
            // The stored initBackData has to parse as a JSON object, or the whole request fails as
            // a parameter error.
            params.put("initBackData", new JSONObject(PrefsStore.getString(owner.activity, "initBackData")));
            params.put("device", AdHelper.getDeviceInfo(owner.activity, false));
            params.put("app", AdHelper.getAppInfo(owner.activity, PrefsStore.getString(owner.activity, "appKey")));
            params.put("imp", AdHelper.getImpInfo());
            params.put("is_tail",owner.isTail);

            params.put("androidAdId", AdIdHelper.getAdId(owner.activity));

            params.put("test", 0);
            // Success here only means the send returned; judging the response is left to
            // onRequestCompleted.
            requestInfo.sendRequest(params);
            return true;
        } catch (Exception e) {
            AdLog.error("IntersititialAD", "", e);
            return false;
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return sendRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // onPostExecute runs on the main thread, so the callbacks below can touch the listener and
        // views.
        Boolean success = (Boolean) result;
        if (!success) {
            owner.handleRequestFailed(ErrorCode.FAILED_REQUEST_PARAMS_ERROR);
            AdLog.info("IntersititialAD", "参数获取错误");
        } else {
            owner.onRequestCompleted(requestInfo);
            super.onPostExecute(success);
        }
    }
}

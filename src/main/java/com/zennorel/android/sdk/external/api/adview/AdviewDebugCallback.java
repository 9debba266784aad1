package com.zennorel.android.sdk.external.api.adview;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

/**
 * 上报请求的回调，只输出结果日志
 * 
 */
final class AdviewDebugCallback implements ResultCallback {

	/**
	 * Report responses are only logged and never change ad state.
	 */
	AdviewDebugCallback() {
	}

	@Override
	public void onResult(String msg, String status) {
		AdLog.verbose("AdViewApiRequest", "data  " + msg, true);
		AdLog.verbose("AdViewApiRequest", "msg" + status, true);
	}

}

package com.zennorel.android.sdk.external.api.adview;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.net.HttpCallback;

/**
 * 上报请求的回调，只输出结果日志
 * 
 */
final class AdviewDebugCallback implements HttpCallback {

	/**
	 * The request is not kept. Report responses are only logged and never change ad state.
	 */
	AdviewDebugCallback(AdviewRequest request) {
	}

	@Override
	public void onResponse(String msg, String status) {
		AdLog.verbose("AdViewApiRequest", "data  " + msg, true);
		AdLog.verbose("AdViewApiRequest", "msg" + status, true);
	}

}

package com.zennorel.android.sdk.external.api.adview;

import com.zennorel.android.sdk.banner.TextUtils2;
import com.zennorel.android.sdk.external.logging.net.HttpCallback;
import com.zennorel.android.sdk.external.publish.enumbean.AdResultCode;

/**
 * http 请求结果处理，处理请求广告网络的数据
 * 
 * 只是处理网络的数据，未对广告数据进行加工
 * 
 */
final class AdviewResponseHandler implements HttpCallback {

	private AdviewRequest request;

	AdviewResponseHandler(AdviewRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(String msg, String httpStatus) {
		// With an empty status, or a 200 with an empty body, the listener is never called.
		if (TextUtils2.isNotEmpty(httpStatus)) {
			Integer status = Integer.valueOf(httpStatus);
			if (status != 200) {
				if (status == -1) {
					// 网络连接异常
					request.notifyListener(null,
							AdResultCode.ERROR_INVALID_NETWORK);
				} else {
					request.notifyListener(null, AdResultCode.ERROR_INTERNAL);
				}
			} else {
				if (TextUtils2.isNotEmpty(msg)) {
					request.parseResponse(msg);
				}
			}
		}

	}
}

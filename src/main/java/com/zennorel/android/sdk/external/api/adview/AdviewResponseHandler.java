/*
 * Maps the HTTP result of an ad request onto AdviewRequest. A status of -1 becomes
 * ERROR_INVALID_NETWORK, any other non-200 status becomes ERROR_INTERNAL, and a 200 with a body
 * goes to parseResponse. An empty status string leads to no call at all.
 */
package com.zennorel.android.sdk.external.api.adview;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * http 请求结果处理，处理请求广告网络的数据
 * 
 * 只是处理网络的数据，未对广告数据进行加工
 * 
 */
final class AdviewResponseHandler implements ResultCallback {

	private AdviewRequest request;

	AdviewResponseHandler(AdviewRequest request) {
		this.request = request;
	}

	@Override
	public void onResult(String msg, String httpStatus) {
		if (BannerView.isNotEmpty(httpStatus)) {
			Integer status = Integer.valueOf(httpStatus);
			if (status != 200) {
				if (status == -1) {
					// 网络连接异常
					request.notifyListener(null,
							LayerErrorCode.ERROR_INVALID_NETWORK);
				} else {
					request.notifyListener(null, LayerErrorCode.ERROR_INTERNAL);
				}
			} else {
				if (BannerView.isNotEmpty(msg)) {
					request.parseResponse(msg);
				}
			}
		}

	}
}

/*
 * Maps the HTTP result of an ad request to either an ad list or a LayerErrorCode for the request's
 * EventCallback.
 */
package com.zennorel.android.sdk.external.api.pubnative;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class PubnativeResponseListener implements ResultCallback {
	private PubnativeRequest request;

	PubnativeResponseListener(PubnativeRequest request) {
		this.request = request;
	}

	@Override
	public final void onResult(String response, String statusCode) {
		// An empty status produces no callback; a non-numeric one makes Integer.valueOf throw.
		if (BannerView.isNotEmpty(statusCode)) {
			Integer code = Integer.valueOf(statusCode);
			AdLog.e("PubnativeApiReqeust", "pubnative api response code " + code, true);
			if (code == 200) {
				if (BannerView.isNotEmpty(response)) {
					// a body that is only an HTML comment means no ad was filled
					if (response.startsWith("<!--") && response.endsWith("-->")) {
						request.listener.onResult(null, LayerErrorCode.ERROR_NO_FILL);
					} else {
						// A 200 body whose ads array can't be read is passed on as a null list
						// with ERROR_INTERNAL; beacons are parsed from the same body afterwards.
						String ads = PubnativeRequest.parseAds(response);
						request.listener.onResult(ads, ads == null ? LayerErrorCode.ERROR_INTERNAL : null);
						request.parseBeacons(response);
					}
				}
			} else {
				// -1 maps to a network error, 400-499 to an invalid request and 500 and up to an
				// internal error; other non-200 codes, and a 200 with an empty body, call nothing.
				if (code == -1) {
					request.listener.onResult(null, LayerErrorCode.ERROR_INVALID_NETWORK);
				}
				if (code >= 400 && code < 500) {
					request.listener.onResult(null, LayerErrorCode.ERROR_INVALID);
				}
				if (code >= 500) {
					request.listener.onResult(null, LayerErrorCode.ERROR_INTERNAL);
				}
			}
		}
	}
}

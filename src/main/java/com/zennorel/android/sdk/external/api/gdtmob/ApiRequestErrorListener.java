package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.external.publish.enumbean.AdResultCode;

/**
 * Handles the result of the ad request. A non-null response takes priority over the error text.
 */
final class ApiRequestErrorListener implements ResultCallback {
	private GdtApiRequest	request;

	ApiRequestErrorListener(GdtApiRequest request) {
		this.request = request;
	}

	@Override
	public final void onResponse(String response, String error) {
		if (response != null) {
			GdtApiRequest.access$5800(request, response);
		} else if (error != null) {
			// The error text is parsed as an integer code. -1 reports an invalid network directly;
			// any other code reports an internal error.
			if (Integer.valueOf(error).intValue() == -1) {
				request.eventCallback.onResult(null, AdResultCode.ERROR_INVALID_NETWORK);
			} else {
				GdtApiRequest.access$5000(request, AdResultCode.ERROR_INTERNAL);
			}
		}
	}
}

package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * Handles the result of the ad request. A non-null response takes priority over the status text.
 */
final class ApiRequestErrorListener implements ResultCallback {
	private GdtApiRequest	request;

	ApiRequestErrorListener(GdtApiRequest request) {
		this.request = request;
	}

	@Override
	public final void onResult(String response, String status) {
		if (response != null) {
			request.handleAdResponse(response);
		} else if (status != null) {
			// The status text is parsed as an integer code. -1 reports an invalid network directly;
			// any other code reports an internal error.
			if (Integer.valueOf(status).intValue() == -1) {
				request.eventCallback.onResult(null, LayerErrorCode.ERROR_INVALID_NETWORK);
			} else {
				request.notifyFailed(LayerErrorCode.ERROR_INTERNAL);
			}
		}
	}
}

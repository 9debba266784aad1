/*
 * Handles the ad request result for a LayerController. It first clears any pending timeout message
 * 261. Unless the controller is inactive or was cancelled by that timeout, it then reports no fill
 * for status -11 or an internal error for a null response; any other response is stored and either
 * shown or sent to a fallback request.
 */
package com.zennorel.android.sdk.layer;

import com.zennorel.android.sdk.beans.Response;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.report.ResponseListener;

final class LayerResponseListener implements ResponseListener {
	private LayerController controller;

	LayerResponseListener(LayerController layerController) {
		this.controller = layerController;
	}

	@Override
	public final void onResponse(Response response) {
		// Removing 261 here means a response that beats the timeout stops the timeout from firing;
		// once the timeout has fired, cancelled makes every branch below do nothing.
		if (controller.handler.hasMessages(261)) {
			controller.handler.removeMessages(261);
		}
		if (response != null && response.getStatuscode() == -11) {
			if (!controller.active || controller.cancelled) {
				return;
			}
			if (controller.stateListener != null) {
				controller.stateListener
						.onLayerError(LayerErrorCode.ERROR_NO_FILL);
			}
		} else if (response != null && controller.active
				&& !controller.cancelled) {
			controller.response = response;
			controller.setSid(response.getSid());
			// An ad with a non-empty network list is shown directly, an ad with no networks goes
			// to requestFallback, and a response with no ad at all is still applied and shown.
			if (response.getAd() != null) {
				controller.hasAd = true;
				if (response.getNetwork() != null
						&& response.getNetwork().size() > 0) {
					controller.applyResponse(response);
					controller.show();
				} else {
					controller.requestFallback();
				}
			} else {
				controller.applyResponse(response);
				controller.show();
			}
		} else if (response == null && controller.active
				&& !controller.cancelled) {
			if (controller.stateListener != null) {
				controller.stateListener
						.onLayerError(LayerErrorCode.ERROR_INTERNAL);
			}
		}
	}
}

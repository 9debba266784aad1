/*
 * Forwards ad provider callbacks to the controller's state listener only while the controller is
 * active, and moves the controller on: a close loads the next item, and a provider failure queues
 * message 5 so LayerHandler retries the show. Prepared, exposure, click and close map to
 * onLayerShow, onLayerHide, onLayerClose and onLayerClick respectively.
 */
package com.zennorel.android.sdk.layer;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class LayerListener implements ProviderListener {

	LayerListener(LayerController layerController) {
		this.controller = layerController;
	}

	private LayerController controller;

	@Override
	public final void onPrepared() {
		if (controller.stateListener != null && controller.active) {
			controller.stateListener.onLayerShow();
		}
		// A show requested earlier is carried out here. The pending flag is cleared only when a
		// layerShower exists; otherwise it stays pending for the next onPrepared.
		if (controller.showPending) {
			if (controller.layerShower != null) {
				controller.layerShower
						.showBclothLayer(controller.layerParent);
				controller.showPending = false;
			} else {
				return;
			}

		}
	}

	@Override
	public final void onClosed(AwProviderBean provider) {
		// Providers whose getI() is 37 close without a click callback; loadNext runs on every
		// close, even when the controller is inactive.
		if (controller.stateListener != null && controller.active
				&& provider.getI() != 37) {
			controller.stateListener.onLayerClick();
		}
		controller.loadNext();
	}

	@Override
	public final void onProviderFailed(AwProviderBean provider,
			LayerErrorCode errorCode) {
		// Sending a message rather than calling show lets the retry run on the handler's thread
		// after this callback returns.
		if (controller.active) {
			controller.handler.sendEmptyMessage(5);
		}
	}

	@Override
	public final void onExposure() {
		if (controller.stateListener != null && controller.active) {
			controller.stateListener.onLayerHide();
		}
	}

	@Override
	public final void onClicked() {
		if (controller.stateListener != null && controller.active) {
			controller.stateListener.onLayerClose();
		}
	}
}

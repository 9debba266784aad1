/*
 * Main-thread message handler for a LayerController: message 5 shows the layer again while it is
 * active, and message 261 marks the current request cancelled and runs the load-timeout path.
 */
package com.zennorel.android.sdk.layer;

import android.os.Handler;
import android.os.Message;

final class LayerHandler extends Handler {
	private LayerController controller;

	LayerHandler(LayerController layerController) {
		controller = layerController;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			if (controller.active) {
				controller.show();
			}
			break;
		case 261:
			// the request got no response in time
			controller.cancelled = true;
			controller.handleLoadTimeout();
			break;
		default:
			break;
		}
	}
}

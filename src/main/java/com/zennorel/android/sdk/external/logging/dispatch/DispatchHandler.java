/*
 * Handler that turns message code 1 into a LogDispatcher.dispatch() call and ignores other codes.
 */
package com.zennorel.android.sdk.external.logging.dispatch;

import android.os.Handler;
import android.os.Message;

final class DispatchHandler extends Handler {

	private LogDispatcher logger;

	DispatchHandler(LogDispatcher logger) {
		super();
		this.logger = logger;

	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Drop queued duplicates before dispatching.
			if (this.logger.handler.hasMessages(1)) {
				this.logger.handler.removeMessages(1);
			}
			// Removing pending code-1 messages first collapses a burst of requests into this one
			// dispatch.
			this.logger.dispatch();
		}
	}
}

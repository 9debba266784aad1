/*
 * Handler bound to the main looper that turns each message whose what is 1 into one reload of its
 * CacheManager.
 */
package com.zennorel.android.sdk.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ReloadHandler extends Handler {
	private CacheManager loader;
	
	ReloadHandler(CacheManager cacheLoader) {
		super(Looper.getMainLooper());
		loader = cacheLoader;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		if(msg.what == 1) {
			// Queued what-1 messages on the loader's handler are dropped, so a burst of requests
			// collapses into this single reload.
			if(this.loader.handler.hasMessages(1)) {
				this.loader.handler.removeMessages(1);
			}
			this.loader.reload();
		}
	}
}

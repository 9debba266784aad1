/*
 * Carries a finished download's local file path onto the UI thread and hands it to the callback's
 * startPlayback.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

// 完成时回报
final class CompleteReporter implements Runnable {
	
	private final MediaCallback listener;
	private final String path;
	
	CompleteReporter(MediaCallback listener, String path) {
		this.listener = listener;
		this.path = path;
	}

	@Override
	public final void run() {
		listener.startPlayback(path);
	}

}

/*
 * Carries one whole download percentage onto the UI thread and passes it to the callback's
 * setProgress, which shows it as text.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

// 进度回报
final class ProgressReporter implements Runnable {
	
	private final MediaCallback listener;
	private final int progress;
	
	ProgressReporter(MediaCallback listener, int progress) {
		this.listener = listener;
		this.progress = progress;
	}

	@Override
	public final void run() {
		listener.setProgress(progress);
	}

}

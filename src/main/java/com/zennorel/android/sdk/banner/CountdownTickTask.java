/*
 * Runs on the splash view's handler thread once per countdown pass and reads the view's dismissed
 * flag.
 */
package com.zennorel.android.sdk.banner;

final class CountdownTickTask implements Runnable{
	CountdownTickTask(CountdownTask countdownTask) {
		this.task = countdownTask;
	}

	private CountdownTask task;
	
	@Override
	public final void run() {
		if (task.client.splashView.dismissed) {
		}
	}
}

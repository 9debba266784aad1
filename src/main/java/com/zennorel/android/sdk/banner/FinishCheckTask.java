/*
 * Posted after the countdown ends; it closes the splash through skip only if the user has not
 * already skipped it and the activity is still set.
 */
package com.zennorel.android.sdk.banner;

final class FinishCheckTask implements Runnable{
	FinishCheckTask(CountdownTask countdownTask) {
		this.task = countdownTask;
	}
	
	private CountdownTask task;

	@Override
	public final void run() {
		if (!task.client.splashView.dismissed && task.client.splashView.activity != null) {
			task.client.splashView.skip();
		}
	}
}

/*
 * Runs on the UI thread to show the task's remaining seconds, for example 4 as "4s", when the
 * countdown text view exists.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

//  倒计时更新器
final class CountdownUpdater implements Runnable {
	
	private CountdownTask task;
	
	CountdownUpdater(CountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.owner.countdownText != null) {
			task.owner.countdownText.setText(task.remaining + "s");
		}
	}

}

/*
 * Counts down a fixed number of seconds on a background thread, ticking once a second. It
 * decrements only while the owner is playing and posts each new value to the UI.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

// 倒计时任务
final class CountdownTask implements Runnable {
	
	int remaining;
	final MediaAdPlayer owner;
	private final int seconds;
	
	CountdownTask(MediaAdPlayer owner, int seconds) {
		this.owner = owner;
		this.seconds = seconds;
	}

	@Override
	public final void run() {
		// Reset on each run. The loop ends at zero or when finished is set, so 5 seconds with a
		// 2-second pause takes about 7 seconds.
		remaining = seconds;
		// 还有时间且视频未终止
		while (remaining > 0 && !owner.finished) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 如果播放，倒计时减1
			if (owner.playing) {
				remaining--;
				
				if (owner.activity != null) {
					owner.activity.runOnUiThread(new CountdownUpdater(this));
				}
			}
		}
	}

}

/*
 * Hides the owner's volume button three seconds after the latest interaction, from a background
 * thread. It stamps the owner's lastInteraction, sleeps, and hides the button only if that stamp
 * is unchanged.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import com.zennorel.android.sdk.external.logging.AdLog;

// 自动隐藏任务
final class AutoHideTask implements Runnable {
	
	final MediaAdPlayer owner;
	
	AutoHideTask(MediaAdPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.lastInteraction = System.currentTimeMillis();
		long now = owner.lastInteraction;
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Anything that rewrites lastInteraction during the sleep, such as a newer run, cancels
		// this hide. An interrupted sleep still reaches this check.
		if (owner.activity != null && now == owner.lastInteraction) {
			AdLog.debug("MediaAD", "执行自动隐藏");
			owner.activity.runOnUiThread(new HideRunnable(this));
		} else {
			AdLog.debug("MediaAD", "本次自动隐藏失效");
		}
	}

}

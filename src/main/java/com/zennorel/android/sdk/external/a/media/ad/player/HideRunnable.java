/*
 * Runs on the UI thread for AutoHideTask and takes the owner's volume button out of the layout
 * with View.GONE.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.view.View;

// 隐藏线程
final class HideRunnable implements Runnable {
	
	private AutoHideTask task;
	
	HideRunnable(AutoHideTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.owner.volumeButton.setVisibility(View.GONE);
	}

}

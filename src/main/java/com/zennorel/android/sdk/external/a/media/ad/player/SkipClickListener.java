/*
 * On click, and only when the player is missing or not playing, calls closeMedia(true) and
 * displays views. It then cancels the owner's timer and removes every view from the container.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.view.View;

// Skip点击监听
final class SkipClickListener implements View.OnClickListener {

	private MediaAdPlayer owner;
	
	SkipClickListener(MediaAdPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.mediaPlayer == null || !owner.mediaPlayer.isPlaying()) {
			owner.closeMedia(true);
			owner.displayViews();
			owner.timer.cancel();
			owner.container.removeAllViews();
		}
	}

}

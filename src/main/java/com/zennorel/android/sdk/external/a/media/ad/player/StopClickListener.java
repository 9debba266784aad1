/*
 * Stops the media on click, then sets finished so that any running CountdownTask loop exits after
 * its current tick.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.view.View;

// 停止点击监听
final class StopClickListener implements View.OnClickListener {
	
	private MediaAdPlayer owner;

	StopClickListener(MediaAdPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.stopMedia();
		
		owner.finished = true;
	}

}

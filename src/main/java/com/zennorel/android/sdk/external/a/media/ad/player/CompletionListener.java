/*
 * Reacts to the media player reaching the end of the video, but only while the owner's playing
 * flag is set.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.zennorel.android.sdk.external.logging.AdLog;

// 播放完成监听
final class CompletionListener implements OnCompletionListener {

	private MediaAdPlayer owner;
	
	CompletionListener(MediaAdPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		// 正在播放才触发完成
		if (owner.playing) {
			AdLog.debug("MediaAD", "播放完成");
			
			// handleCompletion runs only when the ad was not dismissed. The stop callback, view
			// removal and control reset below run either way.
			if (!owner.dismissed) {
				owner.handleCompletion();
			}
			
			// 播放完成时的回调
			owner.onMediaStop(true);
			// 更换视图
			owner.container.removeView(owner.playerView);
			
			// 隐藏按钮
			owner.setControlsHidden(true);
			owner.buildButtons();
			// Clearing finished lets a later CountdownTask loop run instead of exiting at once.
			owner.finished = false;
		}
	}

}

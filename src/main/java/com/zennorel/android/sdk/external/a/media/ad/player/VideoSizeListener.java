/*
 * Logs each video size change reported by the media player; the new width and height are neither
 * used nor stored.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnVideoSizeChangedListener;

import com.zennorel.android.sdk.external.logging.AdLog;

// 视频大小监听
final class VideoSizeListener implements OnVideoSizeChangedListener {

	@Override
	public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		AdLog.debug("MediaAD", "Video Size Change onVideoSizeChanged called");
	}

}

/*
 * Runs when the media player finishes preparing. It fits the video inside the display while
 * keeping its aspect ratio and centres the surface at that size. It then starts playback, marks
 * the owner as playing and rebuilds the overlay without the cover view.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout.LayoutParams;

// 准备完成监听
final class PreparedListener implements OnPreparedListener {
	
	private final Display display;
	private final SurfaceView view;
	private MediaAdPlayer owner;
	
	PreparedListener(MediaAdPlayer owner, Display display, SurfaceView view) {
		this.owner = owner;
		this.display = display;
		this.view = view;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		// 视频宽度高度
		owner.videoWidth = owner.mediaPlayer.getVideoWidth();
		owner.videoHeight = owner.mediaPlayer.getVideoHeight();
		// 缩放比例
		float s = Math.max((float) owner.videoWidth/ display.getWidth(), (float) owner.videoHeight / display.getHeight());
		// 宽高根据缩放比例变更
		owner.videoWidth = (int) Math.ceil(owner.videoWidth / s);
		owner.videoHeight = (int) Math.ceil(owner.videoHeight/ s);
		LayoutParams params = new LayoutParams(owner.videoWidth,owner.videoHeight);
		// 参数为视频大小
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);   
		// Playback starts before the status changes to playing and before the views are updated.
		owner.mediaPlayer.start();
		owner.onMediaPlay();
		owner.status = MediaStatus.STATUS_PLAYING;
		owner.updateViews();
		owner.playerView.removeView(owner.coverView);
		owner.buildViews();
	}

}

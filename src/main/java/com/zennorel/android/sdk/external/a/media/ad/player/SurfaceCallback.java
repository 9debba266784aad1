/*
 * Attaches the player's video output to the surface when the surface is created. Size changes are
 * ignored, and destruction is only logged.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.view.SurfaceHolder;

import com.zennorel.android.sdk.external.logging.AdLog;

// 监听Surface回调
final class SurfaceCallback implements SurfaceHolder.Callback {

	private MediaAdPlayer owner;
	
	SurfaceCallback(MediaAdPlayer owner) {
		this.owner = owner;
	}

	// Surface改变
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	// 设置Surface
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// The player has no place to draw video frames until this call hands it the holder.
		owner.mediaPlayer.setDisplay(holder);
	}

	// Surface销毁
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		AdLog.debug("MediaAD", "surfaceDestroyed Surface销毁");
	}

}

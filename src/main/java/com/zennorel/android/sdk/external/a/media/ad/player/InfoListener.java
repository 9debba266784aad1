/*
 * Receives every MediaPlayer info event and ignores it; returning false marks each event as
 * unhandled.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnInfoListener;

// 信息监听
final class InfoListener implements OnInfoListener {

	@Override
	public final boolean onInfo(MediaPlayer player, int what, int extra) {
		return false;
	}

}

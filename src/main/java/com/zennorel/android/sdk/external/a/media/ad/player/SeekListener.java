/*
 * Logs each completed seek on the media player and does nothing else; it keeps no state and
 * touches no owner.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnSeekCompleteListener;

import com.zennorel.android.sdk.external.logging.AdLog;

// Seek完成监听
final class SeekListener implements OnSeekCompleteListener {
	
	@Override
	public final void onSeekComplete(MediaPlayer player) {
		AdLog.debug("MediaAD", "Seek Completion onSeekComplete called");
	}

}

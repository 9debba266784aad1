/*
 * Logs media player errors, naming the server-died and unknown cases; other codes get only the
 * generic log line.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

import com.zennorel.android.sdk.external.logging.AdLog;

// 错误监听
final class ErrorListener implements OnErrorListener {
	
	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		AdLog.debug("MediaAD", "Play Error:::onError called");
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			AdLog.debug("MediaAD", "Play Error:::MEDIA_ERROR_SERVER_DIED");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			AdLog.debug("MediaAD", "Play Error:::MEDIA_ERROR_UNKNOWN");
			break;
		default:
			break;
		}
		// Returning false tells MediaPlayer the error was not handled, so it goes on to call the
		// completion listener if one is set.
		return false;
	}

}

package com.zennorel.android.sdk.external.a.media.ad.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnSeekCompleteListener;

import com.zennorel.android.sdk.external.core.media.util.MediaLogger;

// Seek完成监听
final class SeekListener implements OnSeekCompleteListener {
	
	SeekListener(MediaAdPlayer owner) {}

	@Override
	public final void onSeekComplete(MediaPlayer player) {
		// Seek completion is only logged; playback state is left unchanged.
		MediaLogger.debug("MediaAD", "Seek Completion onSeekComplete called");
	}

}

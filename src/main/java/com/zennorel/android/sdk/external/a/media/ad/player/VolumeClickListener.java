/*
 * Toggles sound on click between muted and full volume. It swaps the button's drawable and records
 * the new mode on the owner.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.view.View;

import com.zennorel.android.sdk.external.core.view.ResourceLoader;

// 音量点击监听
final class VolumeClickListener implements View.OnClickListener {

	private MediaAdPlayer owner;
	
	VolumeClickListener(MediaAdPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.volumeMode == VolumeMode.MODE_VOICE) {
			owner.mediaPlayer.setVolume(0, 0);
			owner.volumeButton.setBackgroundDrawable(ResourceLoader.loadDrawable("awead_media_novoice", owner.activity));
			owner.volumeMode = VolumeMode.MODE_NOVOICE;
		} else {
			// Unmuting needs the activity to load the drawable, so without it the click leaves the
			// player muted; muting does not check it.
			if (owner.activity != null) {
				owner.mediaPlayer.setVolume(1, 1);
				owner.volumeButton.setBackgroundDrawable(ResourceLoader.loadDrawable("awead_media_voice", owner.activity));
				owner.volumeMode = VolumeMode.MODE_VOICE;
			}
		}
	}

}

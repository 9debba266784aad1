/*
 * Replay handler: builds a fresh player view and fills the container with it. It then rebuilds the
 * overlay views and starts asynchronous preparation of the ad's video URL.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.view.View;
import android.widget.FrameLayout.LayoutParams;

import java.io.IOException;

// 播放点击监听
final class PlayClickListener implements View.OnClickListener {

	private MediaAdPlayer owner;
	
	PlayClickListener(MediaAdPlayer owner) {
		this.owner = owner;
	}

	// 重新构建视图
	@Override
	public final void onClick(View v) {
		owner.playerView = owner.createPlayerView();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		owner.container.addView(owner.playerView, params);
		
		owner.buildViews();
		
		try {
			// showLoading is reached only if both player calls succeed. On an exception it is
			// skipped, and nothing is reported to the owner.
			owner.mediaPlayer.setDataSource(owner.adInfo.getVideoUrl());
			owner.mediaPlayer.prepareAsync();
			owner.showLoading();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

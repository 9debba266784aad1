/*
 * Public bridge from the download to the player UI. setProgress shows a percentage, and
 * startPlayback points the ad's video URL at the local file, reloads the ad HTML and begins
 * asynchronous preparation.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import java.io.IOException;

/** 媒体回调 */
public class MediaCallback {
	
	final MediaAdPlayer owner;
	
	MediaCallback(MediaAdPlayer owner) {
		this.owner = owner;
	}

	/** 下载进度 */
	public void setProgress(int progress) {
		owner.progressText.setText(progress + "%");
	}

	/** 开始播放 */
	public void startPlayback(String path) {
		owner.adInfo.setVideoUrl(path);
		//设置广告信息的url为本地路径后再加载网页
		if(null != owner.webView && null != owner.adInfo) {
			owner.webView.loadDataWithBaseURL(null,owner.adInfo.getHtmlContent(),"text/html", "UTF-8", null);
		}
		
		try {
			owner.mediaPlayer.setDataSource(path);
			// prepareAsync returns at once; playback starts later, when the prepared listener
			// fires. Any exception during setup reports a playback failure to the owner.
			owner.mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			owner.onMediaRequestFailed("播放失败");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			owner.onMediaRequestFailed("播放失败");
		} catch (IOException e) {
			e.printStackTrace();
			owner.onMediaRequestFailed("播放失败");
		}
	}
	
}

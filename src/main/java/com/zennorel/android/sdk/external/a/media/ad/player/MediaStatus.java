package com.zennorel.android.sdk.external.a.media.ad.player;

// 状态
enum MediaStatus {
	
	/** 初始状态 */
	STATUS_NULL,
	/** 请求 */
	STATUS_REQUESTED,
	/** 下载中 */
	STATUS_DOWNLOADING,
	/** 播放中 */
	STATUS_PLAYING,
	/** 播放完毕 */
	STATUS_PLAYCOMPLETE

}

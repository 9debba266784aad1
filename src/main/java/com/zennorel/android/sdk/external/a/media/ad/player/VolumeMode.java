package com.zennorel.android.sdk.external.a.media.ad.player;

// 音量模式
enum VolumeMode {
	/** 有声 */
	MODE_VOICE,
	/** 静音 */
	MODE_NOVOICE
}

/*
 * Receives the SDK initialisation result and logs a hint about the app key or network only when
 * initialisation failed.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import com.zennorel.android.sdk.external.core.callback.ResultCallback;
import com.zennorel.android.sdk.external.logging.AdLog;

// SDK 初始化回调
final class InitCallback implements ResultCallback {
	
	@Override
	public final void onCallBack(boolean success) {
		if (!success) {
			AdLog.debug("MediaAD", "AD init unsuccess. please check appKey or network");
		}
	}
	
}

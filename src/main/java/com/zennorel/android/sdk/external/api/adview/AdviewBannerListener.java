/*
 * Relays the ad response from AdviewRequest to its banner adapter. Text goes to dealWithData,
 * while null text is logged with the error code's message and then reported through
 * layerPreparedFailed.
 */
package com.zennorel.android.sdk.external.api.adview;

import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class AdviewBannerListener implements EventCallback {
	private AdviewBannerAdapter adapter;

	AdviewBannerListener(AdviewBannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(String resData, LayerErrorCode errorCode) {
		if (resData != null) {
			adapter.dealWithData(resData);
		} else {
			AdLog.info("AdviewApiBannerAdapter",
					"adview api banner failed " + errorCode.getMessage(), true);
			adapter.layerPreparedFailed(errorCode);
		}
	}

}

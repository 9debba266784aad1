/*
 * Relays the ad response from AdviewRequest to its interstitial adapter. Text goes to
 * dealWithData, while null text is logged with the error code's message and then reported through
 * layerPreparedFailed as a failed preparation.
 */
package com.zennorel.android.sdk.external.api.adview;

import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class AdviewInterstitialListener implements EventCallback {
	private AdviewInterstitialAdapter adapter;

	AdviewInterstitialListener(AdviewInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(String resData, LayerErrorCode errorCode) {
		if (resData != null) {
			adapter.dealWithData(resData);
		} else {
			AdLog.info("AdviewApiInterstitialAdapter",
					"adview api interstitial failed " + errorCode.getMessage(),
					true);
			adapter.layerPreparedFailed(errorCode);
		}
	}
}

/*
 * Forwards an interstitial reply: a non-null ad list goes to parseAd, a null one with an error
 * code becomes layerPreparedFailed, and a null one with no code is dropped.
 */
package com.zennorel.android.sdk.external.api.pubnative;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class PubnativeInterstitialListener implements EventCallback {
	private PubnativeInterstitialAdapter adapter;

	PubnativeInterstitialListener(PubnativeInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onResult(String response, LayerErrorCode resultCode) {
		if (response != null) {
			adapter.parseAd(response);
		} else {
			if (resultCode != null) {
				AdLog.debug("PubnativeApiInsteritialLayer", "pubnative api interstitial failed " + resultCode,
						true);
				adapter.layerPreparedFailed(resultCode);
			}
		}

	}
}

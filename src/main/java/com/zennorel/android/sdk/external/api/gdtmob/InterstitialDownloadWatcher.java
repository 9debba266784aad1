/*
 * Logs download start and completion for the interstitial adapter, and reports event 5 and then
 * event 7 on its current request.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.external.callback.RequestCallback;
import com.zennorel.android.sdk.external.logging.AdLog;

final class InterstitialDownloadWatcher implements RequestCallback {

	private GdtmobInterstitialAdapter adapter;

	InterstitialDownloadWatcher(GdtmobInterstitialAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onRequestStart()
	{
		AdLog.debug("GdtApiInstertitialLayer", "gdt watcher ondownload", true);
		// Expects adapter.req to be set when a download starts, since it is used here without a
		// check. onRequestSuccess skips its report when req is null.
		adapter.req.reportEvent(5);
	}

	@Override
	public final void onRequestSuccess(String response)
	{
		AdLog.debug("GdtApiInstertitialLayer", "gdt watcher ondownload done", true);
		if (adapter.req != null)
			adapter.req.reportEvent(7);
	}
}

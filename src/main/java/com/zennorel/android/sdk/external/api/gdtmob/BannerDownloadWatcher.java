/*
 * Reports download progress on the banner adapter's current request: event 5 when a download
 * starts and event 7 when it succeeds. Both reports are skipped while the adapter has no request.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.external.callback.RequestCallback;

final class BannerDownloadWatcher implements RequestCallback
{
	private GdtmobBannerAdapter adapter;

	BannerDownloadWatcher(GdtmobBannerAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onRequestStart()
	{
		if (this.adapter.req != null)
			this.adapter.req.reportEvent(5);
	}

	@Override
	public final void onRequestSuccess(String response)
	{
		if (this.adapter.req != null)
			this.adapter.req.reportEvent(7);
	}
}

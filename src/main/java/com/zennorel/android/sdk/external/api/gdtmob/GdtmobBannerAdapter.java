/*
 * Runs a gdt banner on top of GdtApiRequest. init creates the request object once and registers a
 * download watcher; onPrepareBannerLayer recomputes the slot size and requests an ad; and when the
 * page is ready the adapter reports prepare and exposure and sends the network's exposure URL.
 * Clicks on the page go to the network's click report instead of straight to a browser. Destroying
 * the activity cancels the ad request and unregisters the watcher.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import android.app.Activity;
import android.view.View;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebBannerAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;

/**
 * Banner of the gdt network: an image page whose clicks go through the network's click report,
 * which names the link to open.
 */
public final class GdtmobBannerAdapter extends WebBannerAdapter {
	private static final String TAG = "GdtApiBannerLayer";
	/**
	 * Created in init only when absent, so onPrepareBannerLayer needs init to have run first.
	 */
	GdtApiRequest req;
	final AwProviderBean mProvider;
	final Activity mContext;
	private final DownloadReceiverHolder downloads = new DownloadReceiverHolder();
	private int reqWidth;
	private int reqHeight;

	protected GdtmobBannerAdapter(Activity activity, AwProviderBean provider) {
		super(activity, provider);
		mProvider = provider;
		mContext = activity;
	}

	@Override
	protected void init() {
		AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
		if (req == null) {
			req = new GdtApiRequest(getActivity(), new BannerLayerListener(this), new BannerUrlOpener(this));
		}
		downloads.register(getActivity(), new BannerDownloadWatcher(this));
	}

	@Override
	protected void calculateRequestSize() {
		boolean large = SclothSize == ViewSize.SCLOTH_SIZE_728X90;
		reqWidth = large ? 728 : 640;
		// Example: a 728x90 slot asks for 728x90, any other slot for 640x100; the numbers go out
		// as they are, with no dp conversion.
		reqHeight = large ? 90 : 100;
	}

	@Override
	protected void onPrepareBannerLayer() {
		AdLog.info(TAG, "gdt api request new banner", true);
		// Recomputed on every request, so a changed slot size is picked up.
		calculateRequestSize();
		req.requestAd(getProvider().getKey1(), getProvider().getKey2(), reqWidth, reqHeight);
	}

	@Override
	protected void webLayerPrepared(View view) {
		layerPrepared(view, false);
		layerExposure();
		req.reportExposure();
	}

	@Override
	protected void webLayerClickedAndRequestBrowser(String url) {
		// The page's own URL is ignored; the link to open comes from the click reply.
		gdtLayerClick();
	}

	final void gdtLayerClick() {
		AdLog.info(TAG, "gdt api banner click", true);
		layerClicked(upPoint[0], upPoint[1]);
		req.click();
	}

	@Override
	protected void callOnActivityDestroy() {
		if (req != null) {
			req.cancel();
		}
		// Undoes the registration made in init.
		downloads.unregister(getActivity());
	}

	@Override
	public void onActivityPause() {
	}

	@Override
	public void onActivityResume() {
	}
}

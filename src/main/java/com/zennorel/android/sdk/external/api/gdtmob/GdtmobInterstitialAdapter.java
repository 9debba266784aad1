/*
 * Runs one interstitial of the gdt network on top of the web interstitial base class. init fixes
 * the 600x500 request size, creates the GdtApiRequest once and registers a download watcher;
 * onPreparedWebInterstitial then asks for an ad with the provider's two keys. Showing, clicking
 * and closing are passed to the base layer, and showing and clicking are also sent to the request
 * object. Activity destroy cancels the request and unregisters the watcher.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import android.app.Activity;
import android.webkit.WebView;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebInterstitialAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * Interstitial of the gdt network: an image page whose clicks go through the network's click
 * report, which names the link to open.
 */
public final class GdtmobInterstitialAdapter extends WebInterstitialAdapter {
	private static final String TAG = "GdtApiInstertitialLayer";
	GdtApiRequest req;
	final AwProviderBean mProvider;
	final Activity mContext;
	int reqWidth;
	int reqHeight;
	private final DownloadReceiverHolder downloads = new DownloadReceiverHolder();

	protected GdtmobInterstitialAdapter(Activity activity, AwProviderBean provider) {
		super(activity, provider);
		mProvider = provider;
		mContext = activity;
	}

	@Override
	protected void init() {
		AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
		calculateRequestSize();
		// Within this class req is set only here, so init must run before any request, show or
		// click; a repeated init keeps the same request object.
		if (req == null) {
			req = new GdtApiRequest(getActivity(), new InterstitialLayerListener(this), new InterstitialUrlOpener(this));
		}
		downloads.register(getActivity(), new InterstitialDownloadWatcher(this));
	}

	@Override
	protected void calculateRequestSize() {
		reqWidth = 600;
		reqHeight = 500;
	}

	@Override
	protected void onPreparedWebInterstitial() {
		AdLog.info(TAG, "gdt api request new interstitial", true);
		req.requestAd(getProvider().getKey1(), getProvider().getKey2(), reqWidth, reqHeight);
	}

	@Override
	protected void webLayerPrepared(WebView view) {
		layerPrepared();
	}

	@Override
	protected void webLayerOnShow() {
		layerExposure();
		req.reportExposure();
	}

	@Override
	protected void webLayerClickedAndRequestBrowser(String url) {
		// The url argument is not used; the click goes through req.click() instead.
		gdtLayerClick();
	}

	final void gdtLayerClick() {
		AdLog.info(TAG, "gdt api interstitial click", true);
		layerClicked(upPoint[0], upPoint[1]);
		req.click();
	}

	@Override
	protected void webLayerDismiss() {
		layerClosed();
	}

	@Override
	protected void callOnActivityDestroy() {
		if (req != null) {
			req.cancel();
		}
		downloads.unregister(getActivity());
	}

	public boolean onActivityBackPressed() {
		return false;
	}

	@Override
	public void onActivityPause() {
	}

	@Override
	public void onActivityResume() {
		closeOnResume();
	}
}

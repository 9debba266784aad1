package com.zennorel.android.sdk.external.adapter.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.adapter.AwCustomerSclothAdapter;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;

/**
 * Base of the banner adapters that render an ad network's HTML in a web view. A subclass sends
 * its request in onPrepareBannerLayer, then sizes, creates and loads the web view; the finished
 * page comes back as webLayerPrepared and a followed link as webLayerClickedAndRequestBrowser.
 */
public abstract class WebBannerAdapter extends AwCustomerSclothAdapter implements WebLayerClient.Host {

	/**
	 * The current ad's web view. It is null until createWebview runs and is replaced for each ad.
	 */
	public WebView web;
	/** where the user last lifted a finger on the web view, passed on with layerClicked */
	protected final float[] upPoint = new float[2];
	/**
	 * The size in pixels, set by calculateWebSize. createWebview reads it, so the size has to be
	 * worked out first.
	 */
	private int webWidth;
	private int webHeight;

	protected WebBannerAdapter(Activity activity, AwProviderBean provider) {
		super(activity, provider);
	}

	/**
	 * Final, so every subclass is prepared through onPrepareBannerLayer.
	 */
	@Override
	protected final void onPrepareSclothLayer() {
		onPrepareBannerLayer();
	}

	protected abstract void onPrepareBannerLayer();

	protected abstract void calculateRequestSize();

	protected abstract void webLayerPrepared(View view);

	protected abstract void webLayerClickedAndRequestBrowser(String url);

	/** 728x90 dp for the large banner size, 320x50 dp otherwise */
	public final void calculateWebSize() {
		boolean large = SclothSize == ViewSize.SCLOTH_SIZE_728X90;
		webWidth = WindowSizeUtils.dip2px(getContext(), large ? 728 : 320);
		webHeight = WindowSizeUtils.dip2px(getContext(), large ? 90 : 50);
	}

	/** A new web view for each ad; clickListener, when given, takes the user's clicks. */
	public final void createWebview(View.OnClickListener clickListener) {
		// The old view is destroyed before the only reference to it is dropped.
		if (web != null) {
			web.destroy();
		}
		web = WebLayerClient.create(getContext(), new WebLayerClient(this, clickListener, upPoint));
		web.setLayoutParams(new FrameLayout.LayoutParams(webWidth, webHeight, Gravity.CENTER));
	}

	public final void loadData(String html) {
		// Needs createWebview first, because web is null before then.
		web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	public final void requestSystemBrowser(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Needed because getContext need not be an Activity; starting an activity from any
			// other context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		} catch (Exception e) {
			AdLog.error("WebBannerAdapter", "no browser for " + url, e);
		}
	}

	@Override
	public final void onPageReady(WebView view) {
		webLayerPrepared(view);
	}

	@Override
	public final void onLinkClicked(String url) {
		webLayerClickedAndRequestBrowser(url);
	}
}

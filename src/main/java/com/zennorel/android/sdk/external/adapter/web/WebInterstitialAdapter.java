package com.zennorel.android.sdk.external.adapter.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.core.view.ResourceLoader;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.adapter.AwCustomerBclothAdapter;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;

/**
 * Base of the interstitial adapters that render an ad network's HTML in a web view. The page is
 * loaded off screen; once it has finished the layer is ready, and showing puts it in a full-screen
 * dialog with a close button. Showing reports webLayerOnShow, closing webLayerDismiss.
 */
public abstract class WebInterstitialAdapter extends AwCustomerBclothAdapter implements WebLayerClient.Host,
		DialogInterface.OnDismissListener, View.OnClickListener {

	public WebView web;
	/** where the user last lifted a finger on the web view, passed on with layerClicked */
	protected final float[] upPoint = new float[2];
	private int webWidth;
	private int webHeight;
	/**
	 * Set when the ad's page first finishes. Cleared on each prepare and on dismiss, so an old
	 * page never counts as ready.
	 */
	private boolean ready;
	private Dialog dialog;

	protected WebInterstitialAdapter(Activity activity, AwProviderBean provider) {
		super(activity, provider);
	}

	@Override
	protected final void onPrepareBcloth() {
		// Cleared before the request, so a previous ad's page cannot make this one look ready.
		ready = false;
		onPreparedWebInterstitial();
	}

	protected abstract void onPreparedWebInterstitial();

	protected abstract void calculateRequestSize();

	protected abstract void webLayerPrepared(WebView view);

	protected abstract void webLayerClickedAndRequestBrowser(String url);

	protected abstract void webLayerDismiss();

	protected abstract void webLayerOnShow();

	/** Scales the creative's width x height to fit 90% of the screen, keeping its ratio. */
	public final void calculateWebSize(int width, int height) {
		int[] screen = BannerView.getScreenSize(getContext());
		// Example: a 1080x1920 screen and a 600x500 creative give min(972/600, 1728/500) = 1.62,
		// which makes 972x810.
		float scale = Math.min(screen[0] * 0.9f / width, screen[1] * 0.9f / height);
		webWidth = (int) (width * scale);
		webHeight = (int) (height * scale);
	}

	/** A new web view for each ad; clickListener, when given, takes the user's clicks. */
	public final void createWebview(View.OnClickListener clickListener) {
		if (web != null) {
			web.destroy();
		}
		web = WebLayerClient.create(getContext(), new WebLayerClient(this, clickListener, upPoint));
		web.setLayoutParams(new FrameLayout.LayoutParams(webWidth, webHeight, Gravity.CENTER));
	}

	public final void loadData(String html) {
		web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	@Override
	protected final boolean isBclothLayerReady() {
		// Both are needed, because onShowBclothLayer works on web directly.
		return ready && web != null;
	}

	@Override
	protected final void onShowBclothLayer(Activity activity) {
		FrameLayout root = new FrameLayout(activity);
		// A view can have only one parent, and adding it to a second one throws. A web view left
		// in an earlier dialog is detached first.
		if (web.getParent() != null) {
			((ViewGroup) web.getParent()).removeView(web);
		}
		root.addView(web);
		ImageView close = new ImageView(activity);
		close.setImageDrawable(ResourceLoader.loadDrawable("awead_btn_close", activity));
		int size = WindowSizeUtils.dip2px(activity, 30);
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
		// top-right corner of the centred web view
		closeParams.leftMargin = (webWidth - size) / 2;
		// Example: a 972x810 web view and a 90 px button give margins 441 and 360, so the button
		// sits just inside the corner.
		closeParams.bottomMargin = (webHeight - size) / 2;
		root.addView(close, closeParams);
		close.setOnClickListener(this);
		dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(root);
		// The close button, the back key and closeOnResume all end in onDismiss.
		dialog.setOnDismissListener(this);
		dialog.show();
		// Runs only after the dialog is on screen.
		webLayerOnShow();
	}

	/** Closes a shown interstitial, e.g. when the user comes back from the click-through. */
	public final void closeOnResume() {
		// Does nothing when no dialog is showing, so it can be called on every resume.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public final void requestSystemBrowser(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		} catch (Exception e) {
			AdLog.error("WebInterstitialAdapter", "no browser for " + url, e);
		}
	}

	@Override
	public final void onClick(View v) {
		closeOnResume();
	}

	@Override
	public final void onDismiss(DialogInterface d) {
		// The next show builds a new dialog. This ad cannot be shown again until a new page
		// finishes.
		dialog = null;
		ready = false;
		webLayerDismiss();
	}

	@Override
	public final void onPageReady(WebView view) {
		// Set before the callback, so the subclass already sees the layer as ready.
		ready = true;
		webLayerPrepared(view);
	}

	@Override
	public final void onLinkClicked(String url) {
		webLayerClickedAndRequestBrowser(url);
	}
}

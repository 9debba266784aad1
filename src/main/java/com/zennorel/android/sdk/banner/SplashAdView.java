/*
 * Builds and controls one splash ad inside a caller's container. It clears the container, adds a
 * full-size FrameLayout root, configures a SplashWebView with a SplashWebViewClient, prepares a
 * skip button and an ad flag image, and loads the ad's markup into the web view. The web view,
 * button and flag are attached to the root only later, by the client, once load progress reaches
 * 100. Its package-private fields are shared with the client and the countdown tasks. Listener
 * callbacks report show, click, close and failure.
 */
package com.zennorel.android.sdk.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.android.sdk.beans.Ad;
import com.zennorel.android.sdk.layer.listener.LayerStateListener;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.view.ResourceLoader;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;
import com.zennorel.android.sdk.external.logging.AdLog;

public final class SplashAdView implements View.OnClickListener {

	Activity activity;

	private Ad ad;

	FrameLayout root;

	TextView skipButton;

	WebView webView;

	ImageView flagView;

	/**
	 * Set by skip; FinishCheckTask reads it so that a user who already skipped does not get a
	 * second close callback from the countdown.
	 */
	boolean dismissed;

	private boolean loaded;

	private LayerStateListener listener;

	/**
	 * Created on the constructing thread, so the constructor must run on a thread with a Looper;
	 * the progress rechecks, show timeout, countdown ticks and finish check are all posted here.
	 */
	Handler handler;

	private ViewGroup container;

	/**
	 * When false, the client leaves the skip button out of the root.
	 */
	boolean showSkip = true;

	public SplashAdView(Activity activity, ViewGroup container, Ad ad,
			int width, int height, LayerStateListener listener, boolean showSkip) {
		if (activity == null) {
			throw new RuntimeException(
					"The param \"activity\" should not be null!!");
		}
		if (container == null) {
			throw new RuntimeException(
					"The param \"container\" should not be null!!");
		}
		if (listener == null) {
			throw new RuntimeException(
					"The param \"listener\" should not be null!!");
		}
		this.ad = ad;
		this.activity = activity;
		this.listener = listener;
		this.container = container;
		// Views already in the container are dropped, so the root added below is its only child.
		this.container.removeAllViews();
		this.dismissed = false;
		this.loaded = false;
		this.showSkip = showSkip;
		handler = new Handler();
		root = new FrameLayout(this.activity);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.container.addView(root, layoutParams);
		webView = new SplashWebView(this.activity);
		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Ad markup is loaded fresh rather than from the WebView cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(false);
		this.webView.setHorizontalScrollbarOverlay(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		// The client receives this object so its callbacks can reach the root, the views, the
		// handler and the listener.
		this.webView.setWebViewClient(new SplashWebViewClient(this));
		android.widget.FrameLayout.LayoutParams wvParams = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(wvParams);
		this.skipButton = new TextView(this.activity);
		this.skipButton.setTextSize(dpToPx(this.activity, 5));
		this.skipButton.setBackgroundColor(0x80000000);
		this.skipButton.setTextColor(0xFFFFFFFF);
		this.skipButton.setGravity(Gravity.CENTER);
		android.widget.FrameLayout.LayoutParams tvParams = new android.widget.FrameLayout.LayoutParams(
				WindowSizeUtils.dip2px(this.activity, 48),
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The skip button sits in the top-right corner, 48 dp wide and inset 10 dp from each edge.
		tvParams.gravity = Gravity.RIGHT | Gravity.TOP;
		tvParams.rightMargin = dpToPx(this.activity, 10);
		tvParams.topMargin = dpToPx(this.activity, 10);
		skipButton.setLayoutParams(tvParams);
		this.skipButton.setClickable(true);
		this.skipButton.setText("跳过");
		this.skipButton.setOnClickListener(this);
		if (this.activity == null) {
			fail(SplashErrorCode.FAILED_REQUEST_PARAMS_ERROR);
		} else {
			try {
				// With no ad, failure is reported and construction stops before the flag view
				// exists or anything loads, so flagView stays null and no page callbacks follow.
				if (this.ad == null) {
					fail(SplashErrorCode.FAILED_SHOW_UNPARSING);
					AdLog.w("SplashAD", "开屏广告返回解析失败！");
					return;
				}
				this.flagView = new ImageView(this.activity);
				Drawable d = ResourceLoader.loadDrawable("awead_ad_flag",
						this.activity);
				this.flagView.setImageDrawable(d);
				FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
						WindowSizeUtils.dip2px(this.activity, 34), WindowSizeUtils.dip2px(this.activity, 16));
				imgParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
				this.flagView.setLayoutParams(imgParams);
				// The Ad is kept as the web view's tag, and reportShow, reportClick and
				// shouldOverrideUrlLoading read it back from there.
				this.webView.setTag(this.ad);
				// With null base and history URLs the markup is loaded as an inline UTF-8 HTML
				// string, and the client's page callbacks then drive the show.
				this.webView.loadDataWithBaseURL(null, this.ad.getAdm(),
						"text/html", "UTF-8", null);
			} catch (Exception e) {
				fail(SplashErrorCode.FAILED_REQUEST_OUTTIME);
				AdLog.w("SplashAD", "开屏请求失败");
			}
		}
	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 10 dp gives 10*1.5+0.5 = 15.5, which is cast to
	 * 15; at density 2.0, 5 dp gives 10.5, which becomes 10.
	 */
	private static int dpToPx(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5F);
	}

	/**
	 * Returns 0, so CountdownTask falls back to its 5-second default.
	 */
	int getCountdownSeconds() {
		return 0;
	}

	/**
	 * Always false here, so the countdown never holds its count.
	 */
	boolean isCountdownPaused() {
		return false;
	}

	@Override
	public final void onClick(View clicked) {
		if (clicked == skipButton) {
			skip();
		}
	}

	/**
	 * Notifies the close before setting dismissed; no views are removed here, and a second call
	 * notifies again.
	 */
	final void skip() {
		if (listener != null) {
			listener.onLayerClose();
		}
		dismissed = true;
	}

	/**
	 * Tells the listener about the show first, then reads the ad from the web view tag and reports
	 * its impression trackers; any failure, such as a missing tag, is logged rather than thrown.
	 */
	public final void reportShow() {
		if (listener != null) {
			listener.onLayerShow();
		}
		try {
			Ad ad = (Ad) webView.getTag();
			AdHelper.report(activity, ad.getImp_trackers());
		} catch (Exception e) {
			AdLog.e("SplashAD", "onSplashShow report error", e);
		}
	}

	/**
	 * Tells the listener the layer hid; the error passed in does not change which callback is
	 * made.
	 */
	public final void fail(SplashErrorCode error) {
		if (listener != null) {
			error.getMessage();
			listener.onLayerHide();
		}
		if (error.getCode() > 100) {
		}
	}

	/**
	 * Follows the same pattern as reportShow with the click trackers; the client calls it at most
	 * once per ad, guarded by the ad's click flag.
	 */
	public final void reportClick() {
		if (listener != null) {
			listener.onLayerClick();
		}
		try {
			Ad ad = (Ad) webView.getTag();
			AdHelper.report(activity, ad.getClk_trackers());
		} catch (Exception e) {
			AdLog.e("SplashAD", "onSplashClick report error", e);
		}
	}
}

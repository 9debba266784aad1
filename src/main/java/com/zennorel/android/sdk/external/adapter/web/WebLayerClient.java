package com.zennorel.android.sdk.external.adapter.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view plumbing shared by the web banner and interstitial bases. It keeps the point where the
 * user last lifted a finger, reports the first finished page of each load and turns a link the
 * user followed into a click (the click listener when one is given, else the host's browser path).
 */
final class WebLayerClient extends WebViewClient implements View.OnTouchListener {

	interface Host {
		void onPageReady(WebView view);

		void onLinkClicked(String url);
	}

	private final Host host;
	private final View.OnClickListener clickListener;
	private final float[] upPoint;
	/**
	 * Set by a finger lift and used up by the next URL load.
	 */
	private boolean touched;
	/**
	 * Per client, and each createWebview makes a new client. So this fires once per web view,
	 * although onPageFinished can run several times.
	 */
	private boolean ready;

	WebLayerClient(Host host, View.OnClickListener clickListener, float[] upPoint) {
		this.host = host;
		this.clickListener = clickListener;
		this.upPoint = upPoint;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
	static WebView create(Context context, WebLayerClient client) {
		WebView web = new WebView(context);
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
		// 0 is fully transparent.
		web.setBackgroundColor(0);
		web.setWebViewClient(client);
		web.setOnTouchListener(client);
		return web;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touched = true;
			upPoint[0] = event.getX();
			upPoint[1] = event.getY();
		}
		// Returning false leaves the touch to the web view. Scrolling and link taps still work.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!ready) {
			ready = true;
			host.onPageReady(view);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Redirects the ad page makes by itself load in place; only a link the user touched is a
		// click.
		if (!touched) {
			return false;
		}
		// One touch buys exactly one click. A later redirect with no new touch loads in place.
		touched = false;
		if (clickListener != null) {
			clickListener.onClick(view);
		} else {
			host.onLinkClicked(url);
		}
		// True stops the web view from loading the link itself.
		return true;
	}
}

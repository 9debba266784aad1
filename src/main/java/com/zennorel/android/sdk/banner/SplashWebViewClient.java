/*
 * Drives the splash show from WebView load callbacks. onPageStarted resets state and arms a
 * 3-second timeout. onPageFinished polls progress every second until it reaches 100, then attaches
 * the views, reports the show and starts the countdown thread. The shown and timedOut flags decide
 * whether the timeout or the show wins. Link loads report the first click and may open an external
 * browser.
 */
package com.zennorel.android.sdk.banner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorel.android.sdk.beans.Ad;
import com.zennorel.android.sdk.external.logging.AdLog;

final class SplashWebViewClient extends WebViewClient {
	SplashWebViewClient(SplashAdView splashAdView) {
		this.splashView = splashAdView;
	}

	SplashAdView splashView;
	private boolean shown;

	private boolean timedOut;

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		if (!timedOut) {
			int progress = view.getProgress();
			AdLog.v("SplashAD", "开屏进度=" + progress + "%");
			// For example, progress 80 posts a recheck 1000 ms later; if that call sees 100, the
			// views are added once, and shown prevents a repeat.
			if (progress >= 100 && !shown) {
				shown = true;
				// The web view goes in first, so the skip button and flag added after it draw on
				// top of it in the FrameLayout.
				this.splashView.root.addView(this.splashView.webView);
				if (this.splashView.showSkip) {
					this.splashView.root.addView(this.splashView.skipButton);
				}
				this.splashView.root.addView(this.splashView.flagView);
				this.splashView.reportShow();
				new Thread(new CountdownTask(this)).start();
			} else if (!shown) {
				this.splashView.handler.postDelayed(new RecheckProgressTask(this,view,url), 1000);
			}
		}
	}
	@Override
	public final void onPageStarted(final WebView view, String url,
			Bitmap favicon) {
		shown = false;
		timedOut = false;
		// The timeout is measured from the start of each load: if progress is not 100 within 3000
		// ms, onTimeout stops the load and fails the splash, and later rechecks see timedOut and
		// do nothing.
		this.splashView.handler.postDelayed(new ShowTimeoutTask(this,view), 3000);
		super.onPageStarted(view, url, favicon);
	}

	public final void onTimeout(final WebView view) {
		if (!shown) {
			timedOut = true;
			view.stopLoading();
			this.splashView.fail(SplashErrorCode.FAILED_SHOW_OUTTIME);
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		AdLog.v("SplashAD", "errorCode=" + errorCode);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Ad ad = (Ad) view.getTag();
		// The isclick flag on the shared Ad makes the click trackers fire only once, however many
		// links are followed.
		if (!ad.isIsclick()) {
			this.splashView.reportClick();
			ad.setIsclick(true);
		}
		// Returning true keeps the WebView from loading the URL. Action 2 opens the URL in an
		// external activity and returns false only when that fails, so the WebView loads it
		// itself. Other actions load nothing.
		switch (ad.getAction()) {
		case 2:
			AdLog.v("SplashAD", "点击打开系统浏览器");
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				this.splashView.activity.startActivity(intent);
			} catch (Exception e) {
				AdLog.v("SplashAD", "无法调用系统浏览器，改用内置浏览器");
				return false;
			}
			return true;
		}
		return true;
	}
}

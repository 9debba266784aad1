/*
 * Drives one banner WebView's load cycle. onPageStarted resets the flags and schedules a timeout;
 * onPageFinished polls progress until it reaches 100, then reports success and moves the WebView
 * into BannerView's contentLayout, sliding the previous one out if there is one. timedOut and
 * pageLoaded stop the timeout and the finish path from both acting on one load. Link clicks are
 * intercepted to report the first click per Ad and open the URL by its action code.
 */
package com.zennorel.android.sdk.banner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorel.android.sdk.beans.Ad;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;

final class BannerWebViewClient extends WebViewClient {
	private BannerView banner;
	private boolean timedOut;
	private boolean pageLoaded;

	BannerWebViewClient(BannerView banner) {
		this.banner = banner;
	}

	public final void onLoadTimedOut(WebView webview) {
		// A load that already finished is left alone; otherwise the timeout wins, and later
		// onPageFinished calls return on timedOut.
		if (pageLoaded)
			return;
		if (!banner.active)
			return;
		timedOut = true;
		if (webview != null) {
			webview.stopLoading();
		}
		banner.onShowFailed(SplashErrorCode.FAILED_SHOW_OUTTIME);
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		if (timedOut)
			return;
		if (!banner.active)
			return;
		if (pageLoaded)
			return;

		int progress = webView.getProgress();
		AdLog.v("AdScloth", "Banner进度=" + progress + "%");

		// Re-runs itself every 1000 ms with the same arguments until progress reaches 100, a
		// timeout is flagged or destroy clears active.
		if (progress < 100) {
			// 未加载完成时一秒后再检查
			banner.handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					onPageFinished(webView, url);
				}
			}, 1000);
			return;
		}
		banner.onShowSucceeded("");
		AdLog.v("AdScloth", "banner加载成功");

		if (banner.active) {
			AdLog.v("AdScloth", "展示Banner");
			banner.previousWebView = banner.currentWebView;
			banner.currentWebView = banner.newWebView;

			if (banner.previousWebView != null) {
				// 创建平移效果：旧视图向左移出
				TranslateAnimation leftTranslateAnimation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, -1,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0);
				leftTranslateAnimation.setDuration(800);
				leftTranslateAnimation
						.setAnimationListener(new BannerHideAnimationListener(banner));

				// 创建平移效果：从右往左出现
				TranslateAnimation rightTranslateAnimation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 1,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0);
				rightTranslateAnimation.setDuration(800);
				rightTranslateAnimation
						.setAnimationListener(new BannerShowAnimationListener(banner));

				// The flag is removed and re-added after the new WebView so that FrameLayout draws
				// it on top.
				banner.contentLayout.removeView(banner.adFlag);
				banner.contentLayout.addView(banner.currentWebView);
				banner.contentLayout.addView(banner.adFlag);

				// Undoes the INVISIBLE set for NEXT loads. Both 800 ms slides then start together:
				// the old view exits left by its own width while the new one enters from the
				// right.
				banner.currentWebView.setVisibility(View.VISIBLE);
				banner.previousWebView.startAnimation(leftTranslateAnimation);
				banner.currentWebView.startAnimation(rightTranslateAnimation);

			} else {
				// 不存在上一个，显示自己
				banner.contentLayout.addView(banner.currentWebView);
				banner.contentLayout.addView(banner.adFlag);
				banner.onBannerShown("展示成功");
			}
		}

		// Set last, so repeated finish events and this load's timeout do nothing.
		pageLoaded = true;
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		pageLoaded = false;
		timedOut = false;
		if (banner.active) {
			// Each page start gets its own 7500 ms timeout, and the flags cleared above let each
			// load be timed afresh.
			banner.handler.postDelayed(new LoadTimeoutRunnable(this, webView), 7500L);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		Log.e("sss", "点击了跳转" + url);
		Ad ad = (Ad) webView.getTag();
		try {
			// isIsclick marks the Ad once it has been clicked, so the click callback and its
			// trackers fire only for the first link per Ad.
			if (!ad.isIsclick()) {
				banner.onBannerClicked();
				ad.setIsclick(true);
			}
		} catch (Exception ignored) {
		}
		Log.e("sss", "点击了跳转3");
		// Action 1 opens the URL through AdHelper.openUrl; 2 and 3 send a browsable ACTION_VIEW
		// intent, and if it cannot be started the failure is only logged. Any other value does
		// nothing.
		switch (ad.getAction()) {

			case 1:
				AdLog.v("AdScloth", "点击打开网页");
				AdHelper.openUrl(banner.activity, url, true);
				break;
			case 2: {
				AdLog.v("AdScloth", "点击打开系统浏览器");
				Log.e("sss", "点击了跳转3" + url);
				Uri uri = Uri.parse(url);
				Log.e("sss", "点击了跳转3" + uri.getPath());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				try {
					banner.activity.startActivity(intent);
				} catch (Exception e) {
					AdLog.v("AdScloth", "无法调用系统浏览器，改用内置浏览器");
				}
				break;
			}
			case 3: {
				Uri uri = Uri.parse(url);
				Log.e("sss", "点击了跳转3" + uri.getPath());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				try {
					banner.activity.startActivity(intent);
				} catch (Exception e) {
					AdLog.v("AdScloth", "无法调用系统浏览器，改用内置浏览器");
				}
				break;
			}
			default:
				break;
		}
		// Always returns true, so the WebView never navigates by itself.
		return true;

	}
}

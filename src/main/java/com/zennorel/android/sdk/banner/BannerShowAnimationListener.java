/*
 * Finishes a carousel swap: when the incoming banner's slide-in animation ends, it reports the
 * show to BannerView and then detaches and destroys the outgoing WebView, if there is one.
 */
package com.zennorel.android.sdk.banner;

import android.view.animation.Animation;

final class BannerShowAnimationListener implements Animation.AnimationListener {

	private BannerView banner;

	BannerShowAnimationListener(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public final void onAnimationEnd(Animation anim) {
		banner.onBannerShown("展示成功");
		if (banner.previousWebView != null) {
			// 移除上一次展示的内容
			banner.contentLayout.removeView(banner.previousWebView);
			banner.previousWebView.destroy();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}

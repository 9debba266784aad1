package com.zennorel.android.sdk.banner;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the slide-out of the banner being replaced: the view stays hidden instead of snapping back
 * until BannerShowAnimationListener removes it.
 */
final class BannerHideAnimationListener implements Animation.AnimationListener {

	private BannerView banner;

	BannerHideAnimationListener(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public final void onAnimationEnd(Animation anim) {
		// Null when no banner was replaced. INVISIBLE hides the view but keeps its place in the
		// layout.
		if (banner.previousWebView != null) {
			banner.previousWebView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}

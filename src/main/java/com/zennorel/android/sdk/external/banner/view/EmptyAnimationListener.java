package com.zennorel.android.sdk.external.banner.view;

import android.view.animation.Animation;

/**
 * This listener ignores every animation callback, and the banner argument is not kept.
 */
final class EmptyAnimationListener implements Animation.AnimationListener {
   EmptyAnimationListener(BannerAd banner) {
   }

   public final void onAnimationEnd(Animation animation) {
   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}

/*
 * Lets callers attach a listener to an animation when nothing should happen at its start, repeat
 * or end.
 */
package com.zennorel.android.sdk.external.banner.view;

import android.view.animation.Animation;

/**
 * This listener ignores every animation callback.
 */
final class EmptyAnimationListener implements Animation.AnimationListener {
   EmptyAnimationListener() {
   }

   public final void onAnimationEnd(Animation animation) {
   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}

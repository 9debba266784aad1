/*
 * When the animation it listens to ends, this reports the banner as shown and removes and destroys
 * the previous banner view. It then starts the next rotation if the refresh interval allows.
 */
package com.zennorel.android.sdk.external.banner.view;

import android.view.animation.Animation;

import com.zennorel.android.sdk.external.logging.AdLog;

final class AnimationEndListener implements Animation.AnimationListener {
   private BannerAd banner = null;

   AnimationEndListener(BannerAd banner) {
      this.banner = banner;
   }

   public final void onAnimationEnd(Animation animation) {
      this.banner.reportShown("展示成功");
      // On the first show there is no old view, so only the report happens.
      if(this.banner.oldBannerView != null) {
         this.banner.wrapper.removeView(this.banner.oldBannerView);
         this.banner.oldBannerView.destroy();
      }

      // Only intervals from 1 to 998 start rotation; 0, negatives and 999 or more leave the
      // current banner in place. The stage becomes NEXT before startLoop so that the next response
      // hides the new view instead of resizing the wrapper.
      if(this.banner.refreshInterval > 0 && this.banner.refreshInterval < 999) {
         AdLog.i("BannerAD", "开始轮播,时间" + this.banner.refreshInterval + "秒");
         this.banner.stage = ShowStage.NEXT;
         this.banner.startLoop(this.banner.refreshInterval);
      } else {
         AdLog.i("BannerAD", "不轮播");
      }
   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}

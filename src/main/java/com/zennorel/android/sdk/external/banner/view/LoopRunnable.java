/*
 * Runs one rotation step after the refresh delay. While the banner is paused it calls startLoop
 * again with the same interval, otherwise it loads the next ad, and once stopped it does nothing.
 */
package com.zennorel.android.sdk.external.banner.view;

import com.zennorel.android.sdk.external.logging.AdLog;

final class LoopRunnable implements Runnable {
   private BannerAd banner;
   private final int interval;

   LoopRunnable(BannerAd banner, int interval) {
      this.banner = banner;
      this.interval = interval;
   }

   public final void run() {
      if(this.banner.paused && this.banner.running) {
         AdLog.i("BannerAD", "暂停中，重新循环");
         this.banner.startLoop(this.interval);
      } else if(this.banner.running) {
         this.banner.loadNext();
      }

   }
}

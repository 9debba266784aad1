/*
 * Receives the answer to the offline download prompt raised by BannerWebViewClient. It keeps the
 * clicked ad so that a confirm downloads it anyway and a refusal opens its landing page instead.
 */
package com.zennorel.android.sdk.external.banner.view;

import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.media.ui.dialog.ConfirmCallback;

final class DownloadConfirmListener implements ConfirmCallback {
   private BannerWebViewClient client;
   private final AdData ad;

   DownloadConfirmListener(BannerWebViewClient client, AdData ad) {
      this.client = client;
      this.ad = ad;
   }

   @Override
   public final void onConfirm(boolean confirmed) {
      if(confirmed) {
         AdLog.i("BannerAD", "点击下载");
         AdHelper.download(this.client.banner.context, this.ad, false);
      } else {
         BrowserOpener.openLandingPage(this.client.banner.context, this.ad);
      }

   }
}

/*
 * Posted 7.5 seconds after a page starts, this tells BannerWebViewClient that the load timed out,
 * unless its WebView is null.
 */
package com.zennorel.android.sdk.external.banner.view;

import android.webkit.WebView;

final class PageTimeoutTask implements Runnable {
   private BannerWebViewClient client = null;
   private final WebView webView;

   PageTimeoutTask(BannerWebViewClient client, WebView webView) {
      this.client = client;
      this.webView = webView;
   }

   public final void run() {
      if(this.webView != null) {
         this.client.onLoadTimeout(this.webView);
      }

   }
}

/*
 * BannerWebViewClient posts this a second after a page finishes below full progress. It calls
 * onPageFinished again with the same WebView and URL, and skips the call if either is null.
 */
package com.zennorel.android.sdk.external.banner.view;

import android.webkit.WebView;

import com.zennorel.android.sdk.external.logging.AdLog;

final class PageProgressCheck implements Runnable {
   private BannerWebViewClient client;
   private final String url;
   private final WebView webView;

   PageProgressCheck(BannerWebViewClient client, WebView webView, String url) {
      this.client = client;
      this.webView = webView;
      this.url = url;
   }

   public final void run() {
      AdLog.i("BannerAD", "过1秒后再次检测进度");
      if(this.webView != null && this.url != null) {
         this.client.onPageFinished(this.webView, this.url);
      }

   }
}

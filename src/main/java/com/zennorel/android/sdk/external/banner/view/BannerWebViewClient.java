/*
 * Drives a banner's page load and its clicks. onPageStarted arms a 7.5-second timeout.
 * onPageFinished shows the banner once progress reaches 100, otherwise it rechecks each second,
 * and a timeout that fires first stops the load. Clicks are intercepted and routed by the ad's
 * click type to a download, the built-in browser or the system browser.
 */
package com.zennorel.android.sdk.external.banner.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorel.android.sdk.external.core.config.DebugFlag;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.utils.device.NetworkUtils;

final class BannerWebViewClient extends WebViewClient {
   BannerAd banner;
   /**
    * pageLoaded and timedOut are reset on each page start; whichever is set first blocks the other
    * path from reporting.
    */
   private boolean pageLoaded;
   private boolean timedOut;
   /**
    * The pending timeout task is removed before a new one is posted, so a restarted load replaces
    * its timer rather than stacking another.
    */
   private PageTimeoutTask timeout;
   
   BannerWebViewClient(BannerAd banner) {
      this.banner = banner;
   }

   public final void onLoadTimeout(WebView view) {
      if(!this.pageLoaded && this.banner.running) {
         this.timedOut = true;
         if(view != null) {
            view.stopLoading();
         }
         this.banner.reportShowError(ErrorCode.FAILED_SHOW_OUTTIME);
      }
   }

   public final void onPageFinished(WebView view, String url) {
      if(!this.timedOut && this.banner.running) {
         int progress = view.getProgress();
         AdLog.i("BannerAD", "Banner进度=" + progress + "%");
         // The pageLoaded flag keeps repeated finish callbacks from reporting and showing the
         // banner twice, or from checking it again.
         if(progress >= 100 && !this.pageLoaded) {
            this.banner.reportLoaded("");
            AdLog.i("BannerAD", "banner加载成功");
            this.banner.showWithAnimation();
            this.pageLoaded = true;
         } else if(!this.pageLoaded) {
            // Below 100 percent, this rechecks after one second through PageProgressCheck, which
            // calls this method again. The check repeats until progress reaches 100 or the timeout
            // sets timedOut.
            this.banner.handler.postDelayed(new PageProgressCheck(this, view, url), 1000L);
         }
      }
   }

   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      this.pageLoaded = false;
      this.timedOut = false;
      if(this.banner.running) {
         this.banner.handler.removeCallbacks(this.timeout);
         this.timeout = new PageTimeoutTask(this, view);
         this.banner.handler.postDelayed(this.timeout, 7500L);
      }
   }

   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.e("sss", "点击了跳转" + url);
      AdData ad = (AdData)view.getTag();
      // Reward type 0 treats any URL as a click and records it as the ad's impression URL. Other
      // types act only on URLs containing clickFlag=zplay and swallow the rest by returning true.
      if(ad.getRewardType() == 0) {
         AdLog.i("BannerAD", "服务器无法处理，跳转地址为：" + url);
         ad.setImpressionUrl(url);
      } else {
         if(!url.contains("clickFlag=zplay")) {
            return true;
         }

         AdLog.i("BannerAD", "检测到跳转 url=" + url);
      }

      // Any exception from the click report is ignored so the click action still runs.
      try {
         this.banner.reportClick();
      } catch (Exception ignored) {
      }

      Log.e("sss", "点击了跳转3");
      int clickType = ad.getClickType();
      int action = clickType;
      // in debug mode downloads are opened in the system browser instead
      if(DebugFlag.getEnabled() && clickType == 1) {
         action = 3;
      }

      // Action 1 downloads when online and asks for confirmation when offline. Action 2 opens the
      // built-in browser. Action 3 opens the URL with ACTION_VIEW and falls back to the built-in
      // browser if that throws. Any other value does nothing beyond the click report.
      switch(action) {
      case 1:
         if(NetworkUtils.isNetworkAvailable(this.banner.context)) {
            AdLog.i("BannerAD", "点击下载");
            AdHelper.download(this.banner.context, ad, false);
         } else {
            BrowserOpener.showDownloadConfirm(this.banner.context, new DownloadConfirmListener(this, ad));
         }
         break;
      case 2:
         AdLog.i("BannerAD", "点击打开网页");
         BrowserOpener.openInBuiltBrowser(this.banner.context, ad, null);
         break;
      case 3:
         AdLog.i("BannerAD", "点击打开系统浏览器");
         Log.e("sss", "点击了跳转3" + url);
         Uri uri = Uri.parse(url);
         Log.e("sss", "点击了跳转3" + uri.getPath());
         Intent intent = new Intent(Intent.ACTION_VIEW, uri);

         try {
            this.banner.context.startActivity(intent);
         } catch (Exception e) {
            AdLog.i("BannerAD", "无法调用系统浏览器，改用内置浏览器");
            BrowserOpener.openInBuiltBrowser(this.banner.context, ad, null);
         }
      }

      // Returning true keeps the WebView itself from navigating to the clicked URL.
      return true;
   }
}

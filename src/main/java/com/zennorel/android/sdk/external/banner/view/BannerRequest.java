package com.zennorel.android.sdk.external.banner.view;

import android.os.AsyncTask;

import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.util.net.NetworkChecker;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerType;

import org.json.JSONObject;

/**
 * One banner ad request: builds the request JSON for the banner's ad space, type and size (on the
 * main thread: the device info reads the WebView's user agent), posts it to the ad server
 * (ApiUrls' adRequest) off the main thread and hands the reply to BannerResponseHandler on the
 * main thread; a request that could not be built or sent gives it null.
 */
final class BannerRequest extends AsyncTask<Void, Void, String> {
   final BannerAd banner;
   private JSONObject params;

   BannerRequest(BannerAd banner) {
      this.banner = banner;
   }

   @Override
   protected final void onPreExecute() {
      // Any failure here leaves params null, and doInBackground then returns a null reply.
      try {
         params = new JSONObject();
         params.put("id", "0");
         params.put("uuid", PrefsStore.getString(banner.context, "uuid"));
         params.put("adLocationID", banner.adSpaceId);
         // The SDK version string is fixed here.
         params.put("sdkVersion", "android2.0.4");
         params.put("device", AdHelper.getDeviceInfo(banner.context, false));
         params.put("app", AdHelper.getAppInfo(banner.context, banner.appId));
         // The size sent is the design size from attach() (728x90 or 320x50), not the view's
         // pixels.
         params.put("imp", new JSONObject().put("type", LayerType.TYPE_SCLOTH.getType()).put("w", banner.designWidth)
               .put("h", banner.designHeight));
         params.put("test", 0);
      } catch (Exception e) {
         AdLog.e("BannerAD", "Banner请求参数错误", e);
         params = null;
      }
   }

   @Override
   protected final String doInBackground(Void... unused) {
      // A request that failed to build is never sent.
      if (params == null) {
         return null;
      }
      try {
         NetworkChecker requestInfo = new NetworkChecker(ApiUrls.getAdRequestUrl(), banner.context);
         requestInfo.sendRequest(params);
         return requestInfo.getResponse();
      } catch (Exception e) {
         AdLog.e("BannerAD", "Banner请求失败", e);
         return null;
      }
   }

   @Override
   protected final void onPostExecute(String response) {
      // Runs on the main thread. The handler gets a null response for any failure, and never an
      // error code.
      new BannerResponseHandler(this).onResult(response, null);
   }
}

/*
 * Handles the ad server's reply to a banner request. It checks and parses the reply into ad data
 * and stores the refresh interval. It then sizes the banner view and its flag, and on the first
 * show also the wrapper, before passing the ad's click URL, duration and the banner view to
 * ImpressionReporter.load. Each failure reports a request or show error to the banner instead of
 * throwing.
 */
package com.zennorel.android.sdk.external.banner.view;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennorel.android.sdk.common.AdParser;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.model.AdSize;
import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.external.core.view.ResourceLoader;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.external.interstitial.ImpressionReporter;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BannerResponseHandler implements ResultCallback {
   private BannerRequest request = null;

   BannerResponseHandler(BannerRequest request) {
      this.request = request;
   }

   public final void onResult(String response, String extra) {
      // A reply that arrives after the banner stops running is dropped with no report.
      if(this.request.banner.running) {
         // A null reply is reported as a timeout.
         if(response == null) {
            this.request.banner.reportRequestError(ErrorCode.FAILED_REQUEST_OUTTIME);
         } else {
            try {
               JSONObject json = new JSONObject(response);
               String code = json.getString("code");
               // Only code "0" with a non-null seatbid counts as a fill; any other code, or a
               // missing or null seatbid, goes to the no-fill branch. getString throws
               // JSONException when code is absent, which lands in the catch.
               if(code != null && !"null".equals(code) && "0".equals(code) && !json.isNull("seatbid")) {
                  AdData ad = AdParser.parseAdData(json);
                  if(ad == null) {
                     this.request.banner.reportRequestError(ErrorCode.FAILED_SHOW_UNPARSING);
                     AdLog.w("BannerAD", "Banner 广告返回解析失败！");
                  } else {
                     // The refresh interval is taken from the style's posY value and saved under
                     // bInterval in PrefsStore.
                     this.request.banner.refreshInterval = ad.getStyle().getPosY();
                     PrefsStore.save(this.request.banner.context, "bInterval", this.request.banner.refreshInterval);
                     int width = this.request.banner.container.getWidth();
                     // getWidth is 0 before the container has been laid out, so the width falls
                     // back to the container's layout params.
                     if(width == 0) {
                        width = this.request.banner.container.getLayoutParams().width;
                     }

                     AdLog.d("BannerAD", "容器宽为：" + width);
                     // The float cast keeps the ratio fractional, so the view keeps the design
                     // aspect ratio. For example, a 640x100 design in a 1080-pixel container gives
                     // a ratio of 6.4 and a height of 168 after truncation.
                     float ratio = (float)this.request.banner.designWidth / this.request.banner.designHeight;
                     this.request.banner.viewWidth = width;
                     this.request.banner.viewHeight = (int)(this.request.banner.viewWidth / ratio);
                     AdLog.i("BannerAD", "处理后的容器尺寸为：" + this.request.banner.viewWidth + "x" + this.request.banner.viewHeight);
                     // A zero width or height is reported as a show error rather than sizing views
                     // to nothing.
                     if(this.request.banner.viewWidth != 0 && this.request.banner.viewHeight != 0) {
                        // The size that fitAdSize returns for the creative's own width and height
                        // becomes bannerView's layout size.
                        AdSize adSize = this.request.banner.fitAdSize(ad.getWidth(), ad.getHeight());
                        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(adSize.getWidth(), adSize.getHeight());
                        // The ad is centred inside the view.
                        bannerParams.gravity = Gravity.CENTER;
                        this.request.banner.bannerView.setLayoutParams(bannerParams);
                        this.request.banner.flagView = new ImageView(this.request.banner.context);
                        // The ad title selects the flag drawable: "6" and "9" each map to their
                        // own resource, and anything else to the default flag.
                        if("6".equals(ad.getTitle())) {
                           Drawable flag = ResourceLoader.loadDrawable("awead_ad_flag_bd", this.request.banner.context);
                           this.request.banner.flagView.setImageDrawable(flag);
                        } else if("9".equals(ad.getTitle())) {
                           Drawable flag = ResourceLoader.loadDrawable("awead_ad_flag_gdt", this.request.banner.context);
                           this.request.banner.flagView.setImageDrawable(flag);
                        } else {
                           Drawable flag = ResourceLoader.loadDrawable("awead_ad_flag", this.request.banner.context);
                           this.request.banner.flagView.setImageDrawable(flag);
                        }

                        // The flag is 34x16 dp, converted to pixels for this device.
                        FrameLayout.LayoutParams flagParams = new FrameLayout.LayoutParams(WindowSizeUtils.dip2px(this.request.banner.context, 34), WindowSizeUtils.dip2px(this.request.banner.context, 16));
                        // BOTTOM|RIGHT anchors the flag in the bottom-right corner.
                        flagParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        this.request.banner.flagView.setLayoutParams(flagParams);
                        // Because bannerView is centred, half the leftover space is the gap on
                        // each side. Margins of that size put the flag on the ad's bottom-right
                        // corner rather than the view's. For example, a 1080x168 view holding a
                        // 1000x156 ad gives margins of 40 and 6.
                        int marginRight = (this.request.banner.viewWidth - adSize.getWidth()) / 2;
                        int marginBottom = (this.request.banner.viewHeight - adSize.getHeight()) / 2;
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.request.banner.flagView.getLayoutParams();
                        layoutParams.rightMargin = marginRight;
                        layoutParams.bottomMargin = marginBottom;
                        this.request.banner.flagView.setLayoutParams(layoutParams);
                        AdLog.i("BannerAD", "wc=" + marginRight + ",hc=" + marginBottom);
                        // Only the first show sizes the wrapper. On refreshes, INVISIBLE hides
                        // bannerView but keeps its layout space.
                        if(this.request.banner.stage == ShowStage.FIRST) {
                           FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(this.request.banner.viewWidth, this.request.banner.viewHeight);
                           wrapperParams.gravity = Gravity.CENTER;
                           this.request.banner.wrapper.setLayoutParams(wrapperParams);
                        } else if(this.request.banner.stage == ShowStage.NEXT) {
                           this.request.banner.bannerView.setVisibility(View.INVISIBLE);
                        }

                        // The ad rides along as bannerView's tag; BannerWebViewClient reads an
                        // AdData from its WebView's tag when a click arrives.
                        this.request.banner.bannerView.setTag(ad);
                        ImpressionReporter.load(ad.getClickUrl(), ad.getDuration(), this.request.banner.bannerView);
                     } else {
                        this.request.banner.reportShowError(ErrorCode.FAILED_SHOW_UNPARSING);
                        AdLog.w("BannerAD", "Banner Banner请求失败");
                     }
                  }
               } else {
                  // For no fill, the server's optional message is only logged.
                  this.request.banner.reportRequestError(ErrorCode.FAILED_REQUEST_NO_FILL);
                  AdLog.w("BannerAD", "Banner 无广告");
                  String message = json.optString("message", null);
                  if(message != null) {
                     AdLog.w("BannerAD", "response message : " + message);
                  }
               }
            } catch (JSONException e) {
               // Malformed JSON is reported with the same timeout code as a null reply.
               this.request.banner.reportRequestError(ErrorCode.FAILED_REQUEST_OUTTIME);
               AdLog.e("BannerAD", "Banner Banner请求失败", e);
            }
         }

      }
   }
}

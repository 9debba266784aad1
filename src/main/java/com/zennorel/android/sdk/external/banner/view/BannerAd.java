package com.zennorel.android.sdk.external.banner.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.model.AdSize;
import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;

import java.util.Arrays;

/**
 * The adb network's banner for one ad space. It requests an ad (BannerRequest), shows its markup in
 * a WebView inside the attached container (BannerResponseHandler, BannerWebViewClient), slides each
 * new ad in over the last one and, when the ad gives a refresh interval, requests the next one
 * after that many seconds (AnimationEndListener, LoopRunnable).
 */
public final class BannerAd {
   final Activity context;
   final String appId;
   final String adSpaceId;
   /**
    * new Handler() binds to the looper of the thread that builds the BannerAd, so it must be built
    * on a thread with a looper.
    */
   final Handler handler = new Handler();
   private BannerListener listener;

   /** the attached container and the frame inside it that holds the ads */
   ViewGroup container;
   FrameLayout wrapper;
   /** the ad being loaded or shown, and the one it replaces */
   WebView bannerView;
   WebView oldBannerView;
   ImageView flagView;
   private ImageView oldFlagView;
   /** the size asked for (its aspect ratio sizes the view) and the view's size in pixels */
   int designWidth;
   int designHeight;
   int viewWidth;
   int viewHeight;
   /** seconds between ads, from the ad's style */
   int refreshInterval;
   /**
    * load() resets this to FIRST.
    */
   ShowStage stage = ShowStage.FIRST;
   /**
    * Set by load() and cleared by destroy(). Replies or page loads that arrive after destroy()
    * check it and stop.
    */
   boolean running;
   boolean paused;
   private LoopRunnable loop;

   public BannerAd(Activity activity, String appId, String adSpaceId) {
      this.context = activity;
      this.appId = appId;
      this.adSpaceId = adSpaceId;
   }

   public final void setListener(BannerListener listener) {
      this.listener = listener;
   }

   /**
    * The ads go into a frame inside container; 728x90 is the large size, any other is 320x50.
    */
   public final void attach(ViewGroup container, ViewSize size) {
      this.container = container;
      if (size == ViewSize.SCLOTH_SIZE_728X90) {
         designWidth = 728;
         designHeight = 90;
      } else {
         designWidth = 320;
         designHeight = 50;
      }
      // Calling attach again discards the previous frame and everything else in the container.
      container.removeAllViews();
      wrapper = new FrameLayout(context);
      container.addView(wrapper);
   }

   public final void load() {
      // attach() must come before load().
      if (container == null) {
         reportRequestError(ErrorCode.FAILED_REQUEST_PARAMS_ERROR);
         return;
      }
      running = true;
      stage = ShowStage.FIRST;
      // A loop left over from an earlier load is cancelled, so only one refresh timer runs.
      handler.removeCallbacks(loop);
      request();
   }

   /**
    * One tick of the refresh loop: the shown ad becomes the old one and a new one is requested.
    */
   final void loadNext() {
      // The old ad stays referenced so it can slide out while the new one slides in.
      oldBannerView = bannerView;
      oldFlagView = flagView;
      request();
   }

   private void request() {
      // Every request gets a fresh web view; the previous one lives on as oldBannerView.
      bannerView = AdHelper.createWebView(context);
      bannerView.setWebViewClient(new BannerWebViewClient(this));
      new BannerRequest(this).execute();
   }

   final void startLoop(int seconds) {
      handler.removeCallbacks(loop);
      loop = new LoopRunnable(this, seconds);
      // The long multiplication keeps large second counts from overflowing int.
      handler.postDelayed(loop, seconds * 1000L);
   }

   /**
    * Fits the ad's size into the view keeping its aspect ratio: a wider ad is scaled to the view's
    * width (and then to its height if still too tall); a smaller one is scaled up to the view.
    */
   final AdSize fitAdSize(int adWidth, int adHeight) {
      float stageWidth = viewWidth;
      float stageHeight = viewHeight;
      float width = 0;
      float height = 0;
      // Example with a 640x100 view and a 728x90 ad: height = 640/728*90 ≈ 79.1, so the result is
      // 640x79.
      if (adWidth > stageWidth) {
         height = stageWidth / adWidth * adHeight;
         width = stageWidth;
      }
      // This step only applies after the width scaling above; otherwise height is still 0.
      if (height > stageHeight) {
         width = stageHeight / height * width;
         height = stageHeight;
      }
      // Both values still 0 means the ad was not wider than the view. Example: a 320x50 ad (rate
      // 6.4) in a 720x100 view (7.2 > 6.4) gives height 100 and width 640.
      if (width == 0 && height == 0) {
         float adRate = (float) adWidth / adHeight;
         if (stageWidth / stageHeight > adRate) {
            height = stageHeight;
            width = (int) (stageHeight * adRate);
         } else {
            width = stageWidth;
            height = (int) (stageWidth / adRate);
         }
      }
      return new AdSize((int) width, (int) height);
   }

   /**
    * Called once the page is loaded: the new ad and its flag go on top and slide in from the right
    * while the old ad slides out to the left; AnimationEndListener then reports the show.
    */
   final void showWithAnimation() {
      // A page that finishes loading after destroy() is ignored.
      if (!running) {
         return;
      }
      if (oldFlagView != null) {
         wrapper.removeView(oldFlagView);
      }
      // The ad may already sit in the frame. Adding a view that has a parent throws
      // IllegalStateException.
      if (bannerView.getParent() == null) {
         wrapper.addView(bannerView);
      }
      // The flag is added after the ad so it is drawn on top of it. flagView must have no parent
      // yet.
      wrapper.addView(flagView);
      bannerView.setVisibility(View.VISIBLE);
      // The ad moves from +100% of its own width to 0, sliding in from the right.
      TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
      in.setDuration(800L);
      // Only the incoming animation reports the show; the outgoing one reports nothing.
      in.setAnimationListener(new AnimationEndListener(this));
      if (oldBannerView != null) {
         TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
               Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
         out.setDuration(800L);
         out.setAnimationListener(new EmptyAnimationListener());
         oldBannerView.startAnimation(out);
      }
      bannerView.startAnimation(in);
   }

   final void reportLoaded(String message) {
      if (listener != null) {
         listener.onBannerRequest(message);
      }
   }

   final void reportShown(String message) {
      if (listener != null) {
         listener.onBannerShow(message);
      }
      // Expects the AdData of this ad in bannerView's tag; without it the cast or the call fails.
      AdData ad = (AdData) bannerView.getTag();
      AdHelper.sendTrackers(context, Arrays.asList(ad.getImpressionUrls()));
   }

   final void reportRequestError(ErrorCode code) {
      AdLog.w("BannerAD", "banner request failed: " + code.getMessage());
      if (listener != null) {
         listener.onBannerRequestFailed(code.getMessage());
      }
   }

   final void reportShowError(ErrorCode code) {
      AdLog.w("BannerAD", "banner show failed: " + code.getMessage());
      if (listener != null) {
         listener.onBannerShowFailed(code.getMessage());
      }
   }

   /**
    * Runs when the shown ad is clicked (BannerWebViewClient), before its landing page opens:
    * reports the click.
    */
   final void reportClick() {
      if (listener != null) {
         listener.onBannerClick();
      }
      AdData ad = (AdData) bannerView.getTag();
      AdHelper.sendTrackers(context, Arrays.asList(ad.getClickUrls()));
   }

   /** While paused the refresh loop waits (LoopRunnable). */
   public final void pause() {
      paused = true;
   }

   public final void resume() {
      paused = false;
   }

   /**
    * Stops the loop and any late replies or page loads (running), and releases the views.
    */
   public final void destroy() {
      running = false;
      // A null token removes every pending callback and message, including the refresh loop.
      handler.removeCallbacksAndMessages(null);
      if (wrapper != null) {
         wrapper.removeAllViews();
      }
      if (container != null) {
         container.removeAllViews();
      }
      // The views are destroyed only after they are removed from the hierarchy.
      for (WebView view : new WebView[]{oldBannerView, bannerView}) {
         if (view != null) {
            view.destroy();
         }
      }
      oldBannerView = null;
      bannerView = null;
      // With the listener cleared, any later report is dropped.
      listener = null;
   }
}

package com.zennorel.android.sdk.external.adb.media.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.zennorel.android.sdk.external.banner.view.BannerAd;
import com.zennorel.android.sdk.external.banner.view.BannerListener;
import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.layer.listener.LayerViewListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;

/**
 * The adb network's banner controller as its adapter sees it: a BannerAd for the app id and ad
 * space, whose events it passes on as layer events. The first loaded ad attaches the container
 * (onViewAttached); each shown ad is an exposure (onLayerReady); destroying a shown banner closes
 * it (onLayerHide). A failure (no fill, else no answer) is passed on only until the first ad is
 * attached: a refresh that fails leaves the shown ad in place.
 */
public final class DrawableLoader implements BannerListener {
   private BannerAd banner;
   private LayerViewListener listener;
   private ViewGroup container;
   /**
    * Whether the container has been handed on. Reset by every attach.
    */
   private boolean attached;

   public DrawableLoader(Activity activity, String appId, String adSpaceId) {
      banner = new BannerAd(activity, appId, adSpaceId);
      banner.setListener(this);
   }

   public final void setListener(LayerViewListener listener) {
      this.listener = listener;
   }

   public final void attach(ViewGroup container, ViewSize size) {
      this.container = container;
      // Reset so the first ad after a new attach attaches again.
      attached = false;
      banner.attach(container, size);
   }

   public final void load() {
      banner.load();
   }

   public final void pause() {
      banner.pause();
   }

   public final void resume() {
      banner.resume();
   }

   public final void destroy() {
      banner.destroy();
      // onLayerHide is sent only if the container was handed on.
      if (listener != null && attached) {
         listener.onLayerHide();
      }
      // Callbacks after destroy are dropped.
      listener = null;
   }

   @Override
   public final void onBannerRequest(String message) {
      // Only the first request after attach hands the container on. Refresh requests do not.
      if (listener != null && !attached) {
         attached = true;
         listener.onViewAttached(container);
      }
   }

   @Override
   public final void onBannerShow(String message) {
      if (listener != null) {
         listener.onLayerReady();
      }
   }

   @Override
   public final void onBannerClick() {
      if (listener != null) {
         listener.onLayerClick();
      }
   }

   @Override
   public final void onBannerRequestFailed(String message) {
      // Once attached, a failed refresh is dropped and the shown ad stays.
      if (listener != null && !attached) {
         // Only the exact no-fill message maps to no fill. Any other text is no answer.
         listener.onLayerFailed(ErrorCode.FAILED_REQUEST_NO_FILL.getMessage().equals(message)
               ? LayerErrorCode.ERROR_NO_FILL : LayerErrorCode.ERROR_NON_RESPONSE);
      }
   }

   @Override
   public final void onBannerShowFailed(String message) {
      if (listener != null && !attached) {
         listener.onLayerFailed(LayerErrorCode.ERROR_NON_RESPONSE);
      }
   }
}

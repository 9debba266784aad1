/*
 * Wraps a DrawableLoader banner so the AwCustomerSclothAdapter base can drive it. init builds the
 * loader from the provider's global app ID and adspace ID and gives it a BannerListener.
 * onPrepareSclothLayer sizes a centered FrameLayout, then attaches the loader to it and loads. The
 * listener relays loader events back through notifyClicked, notifyPrepared and the base class's
 * layer methods. A loader cleared by destroy is rebuilt on the next prepare and reuses the
 * listener from init, so init must run first or the new loader would be handed a null listener.
 */
package com.zennorel.android.sdk.adapter.adb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adb.media.banner.DrawableLoader;
import com.zennorel.android.sdk.layer.listener.LayerViewListener;
import com.zennorel.android.sdk.publish.adapter.AwCustomerSclothAdapter;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;
import com.zennorel.android.sdk.external.logging.AdLog;

public final class BannerAdapter extends AwCustomerSclothAdapter {
  private DrawableLoader banner;
  private FrameLayout container;
  private int height;
  private LayerViewListener listener;
  private int width;

  public BannerAdapter(Activity activity, AwProviderBean providerBean) {
    super(activity, providerBean);
  }

  // Reports a click without known touch coordinates.
  void notifyClicked() {
    layerClicked(-99.0F, -99.0F);
  }

  /**
   * Called by BannerListener when the loader attaches its view; that view is what the base class
   * receives as the prepared banner.
   */
  void notifyPrepared(View view) {
    layerPrepared(view, false);
  }

  @Override
  protected final void callOnActivityDestroy() {
    // Clearing the field after destroy makes pause and resume skip the loader and makes the next
    // prepare build a new one.
    if (banner != null) {
      banner.destroy();
      banner = null;
    }
  }

  @Override
  public final void init() {
    AdLog.i("JSclothAdapter",
        "publisherID : " + getProvider().getGlobal().getAppID());
    AdLog.i("JSclothAdapter",
        "adspaceID : " + getProvider().getGlobal().getAdspaceId());
    banner =
        new DrawableLoader(getActivity(), getProvider().getGlobal().getAppID(),
            getProvider().getGlobal().getAdspaceId());
    listener = new BannerListener(this);
    banner.setListener(listener);
  }

  @Override
  public final void onActivityPause() {
    if (banner != null) banner.pause();
  }

  @Override
  public final void onActivityResume() {
    if (banner != null) banner.resume();
  }

  @Override
  protected final void onPrepareSclothLayer() {
    AdLog.D("JSclothAdapter", "Ae request new banner");
    // SclothSize is compared by identity. SCLOTH_SIZE_728X90 gives a 728 by 90 dp box, and any
    // other value, null included, falls back to 320 by 50 dp.
    if (SclothSize == ViewSize.SCLOTH_SIZE_728X90) {
      width = WindowSizeUtils.dip2px(getContext(), 728);
      height = WindowSizeUtils.dip2px(getContext(), 90);
    } else {
      width = WindowSizeUtils.dip2px(getContext(), 320);
      height = WindowSizeUtils.dip2px(getContext(), 50);
    }
    // A fresh container is made on every request, and the loader is attached to this newest one.
    container = new FrameLayout(getContext());
    container.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL
        | Gravity.CENTER_VERTICAL));
    // Only reached after callOnActivityDestroy has cleared the loader.
    if (banner == null) {
      banner =
          new DrawableLoader(getActivity(), getProvider().getGlobal().getAppID(),
              getProvider().getGlobal().getAdspaceId());
      banner.setListener(listener);
    }
    // The loader is attached to the sized container before load, so the banner has a place to be
    // shown.
    banner.attach(container, SclothSize);
    banner.load();
  }
}

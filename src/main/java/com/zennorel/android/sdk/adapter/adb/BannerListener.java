/*
 * Forwards each banner loader event to its BannerAdapter after logging it. Clicks, failures, hides
 * and readiness become the base class's click, failure, close and exposure reports. An attached
 * view is reported as prepared, and a detached view is passed on as a change of view.
 */
package com.zennorel.android.sdk.adapter.adb;

import android.view.View;

import com.zennorel.android.sdk.layer.listener.LayerViewListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;

final class BannerListener implements LayerViewListener {
  private BannerAdapter adapter;

  BannerListener(BannerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onLayerClick() {
    AdLog.D("JSclothAdapter", "Ae Banner Clicked");
    adapter.notifyClicked();
  }

  @Override
  public final void onLayerFailed(LayerErrorCode error) {
    AdLog.D("JSclothAdapter", "Ae Banner prepare failed " + error);
    adapter.layerPreparedFailed(error);
  }

  @Override
  public final void onLayerHide() {
    AdLog.D("JSclothAdapter", "Ae Banner Closed");
    adapter.layerClosed();
  }

  @Override
  public final void onLayerReady() {
    AdLog.D("JSclothAdapter", "Ae Banner Exposure");
    adapter.layerExposure();
  }

  /**
   * Routed through notifyPrepared, which hands the attached view on as the prepared banner.
   */
  @Override
  public final void onViewAttached(View v) {
    AdLog.D("JSclothAdapter", "Ae Banner prepared");
    adapter.notifyPrepared(v);
  }

  /**
   * The detached view is still passed on, and it goes to the base class's change-view report
   * rather than to a close.
   */
  @Override
  public final void onViewDetached(View v) {
    AdLog.D("JSclothAdapter", "Ae Banner ChangeView");
    adapter.sendChangeViewBeforePrepared(v);
  }
}

/*
 * Relays InterstitialAd events to its InterstitialAdapter, logging each one. Clicks, dismissals,
 * errors and showing map to the base class's click, close, failure and exposure reports, and a
 * load marks the adapter prepared.
 */
package com.zennorel.android.sdk.adapter.adb;

import com.zennorel.android.sdk.layer.listener.LayerErrorListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;

final class InterstitialListener implements LayerErrorListener {
  private InterstitialAdapter adapter;

  InterstitialListener(InterstitialAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onLayerClicked() {
    AdLog.D("JInstertitialAdapter", "Ae interstitial open landing page");
    adapter.notifyClicked();
  }

  @Override
  public final void onLayerDismissed() {
    AdLog.D("JInstertitialAdapter", "Ae interstiital will close");
    adapter.layerClosed();
  }

  @Override
  public final void onLayerError(LayerErrorCode error) {
    AdLog.D("JInstertitialAdapter", "Jinterstitial prepare failed " + error);
    adapter.layerPreparedFailed(error);
  }

  @Override
  public final void onLayerLoaded() {
    // The flag is set before layerPrepared is reported, so a readiness check made during that
    // report already sees true.
    adapter.prepared = true;
    AdLog.D("JInstertitialAdapter", "Ae interstitial prepared");
    adapter.layerPrepared();
  }

  @Override
  public final void onLayerShowing() {
    AdLog.D("JInstertitialAdapter", "Ae interstitial will show");
    adapter.layerExposure();
  }
}

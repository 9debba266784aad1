/*
 * Maps ResourceLoader callbacks to the SplashAdapter's exposure, failure, close and click reports,
 * logging each one.
 */
package com.zennorel.android.sdk.adapter.adb;

import com.zennorel.android.sdk.layer.listener.LayerStatusListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;

final class SplashListener implements LayerStatusListener {
  private SplashAdapter adapter;

  SplashListener(SplashAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onLayerStart() {
    AdLog.D("AdbSplashAdapter", "adb splash shown");
    adapter.layerExposure();
  }

  @Override
  public final void onLayerFail(LayerErrorCode code) {
    AdLog.D("AdbSplashAdapter", "adb splash failed " + code);
    adapter.layerPreparedFailed(code);
  }

  @Override
  public final void onLayerEnd() {
    AdLog.D("AdbSplashAdapter", "Adb splash closed");
    // A second end event finds the flag set and is ignored, so layerClosed fires at most once
    // until onPrepareSplashLayer clears it.
    if (!adapter.closed) {
      adapter.layerClosed();
      adapter.closed = true;
    }
  }

  @Override
  public final void onLayerTap() {
    AdLog.D("AdbSplashAdapter", "Adb splash clicked");
    adapter.notifyClicked();
  }
}

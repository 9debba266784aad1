/*
 * Drives an InterstitialAd through the AwCustomerBclothAdapter lifecycle. init creates the
 * InterstitialListener before the ad because ensureInterstitial gives a new ad whatever listener
 * is current. Each prepare clears the prepared flag and loads, and the listener sets the flag
 * again on a successful load. As a result, isBclothLayerReady is true only between a load and the
 * next prepare or destroy. Show, close, pause and resume all act on the same ad instance.
 */
package com.zennorel.android.sdk.adapter.adb;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adb.media.InterstitialAd;
import com.zennorel.android.sdk.layer.listener.LayerErrorListener;
import com.zennorel.android.sdk.publish.adapter.AwCustomerBclothAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;

public final class InterstitialAdapter extends AwCustomerBclothAdapter {
  private InterstitialAd interstitial;
  private LayerErrorListener listener;
  /**
   * indicate if the interstitial is ready to for ad to show
   */
  boolean prepared;

  public InterstitialAdapter(Activity activity, AwProviderBean providerBean) {
    super(activity, providerBean);
  }

  // Reports a click without known touch coordinates.
  void notifyClicked() {
    layerClicked(-99.0F, -99.0F);
  }

  @Override
  protected final void callOnActivityDestroy() {
    if (interstitial != null) {
      interstitial.destroy();
      interstitial = null;
    }
  }

  /**
   * Creates the ad only when none exists, so repeated calls keep one instance and its listener.
   */
  private void ensureInterstitial() {
    if (interstitial == null) {
      interstitial =
          new InterstitialAd(getActivity(), getProvider().getGlobal().getAppID(), getProvider().getGlobal()
              .getAdspaceId());
      interstitial.setListener(listener);
    }
  }

  @Override
  public final void init() {
    AdLog.i("JInstertitialAdapter",
        "publisherID : " + getProvider().getGlobal().getAppID());
    AdLog.i("JInstertitialAdapter",
        "adspaceID : " + getProvider().getGlobal().getAdspaceId());
    listener = new InterstitialListener(this);
    ensureInterstitial();
  }

  @Override
  protected final boolean isBclothLayerReady() {
    return interstitial != null && prepared;
  }

  @Override
  public final boolean onActivityBackPressed() {
    return false;
  }

  @Override
  public final void onActivityPause() {
    if (interstitial != null) interstitial.pause();
  }

  @Override
  public final void onActivityResume() {
    if (interstitial != null) interstitial.resume();
  }

  @Override
  protected final void onPrepareBcloth() {
    // The flag is cleared before loading, so a previous load cannot count as ready for this
    // request.
    prepared = false;
    AdLog.D("JInstertitialAdapter", "adb request new interstitial");
    if (interstitial == null) {
      ensureInterstitial();
    }
    interstitial.load();
  }

  @Override
  protected final void onCloseBclothLayer() {
    // Closing the dialog reports the dismiss through InterstitialListener.
    if (interstitial != null) interstitial.close();
  }

  @Override
  protected final void onShowBclothLayer(Activity activity) {
    interstitial.show(false);
  }
}

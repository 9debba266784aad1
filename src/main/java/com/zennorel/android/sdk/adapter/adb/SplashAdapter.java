/*
 * Shows a splash through ResourceLoader inside the container the base class passes to prepare.
 * init only logs the keys and creates the SplashListener. Each prepare resets closed, builds a new
 * loader from the provider's app ID, adspace ID and manual-cancel setting, attaches it, sets the
 * callback and initializes it. Pause and resume do nothing.
 */
package com.zennorel.android.sdk.adapter.adb;

import android.app.Activity;
import android.view.ViewGroup;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.core.view.ResourceLoader;
import com.zennorel.android.sdk.layer.listener.LayerStatusListener;
import com.zennorel.android.sdk.publish.adapter.AwCustomerSplashAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;

public final class SplashAdapter extends AwCustomerSplashAdapter {
  /**
   * Package-private so SplashListener can report a close once per request.
   */
  boolean closed;
  private LayerStatusListener listener;
  private ResourceLoader splash;

  public SplashAdapter(Activity activity, AwProviderBean providerBean) {
    super(activity, providerBean);
  }

  // Reports a click without known touch coordinates.
  void notifyClicked() {
    layerClicked(-99.0F, -99.0F);
  }

  @Override
  protected final void callOnActivityDestroy() {
    if (splash != null) {
      splash.destroy();
      splash = null;
    }
  }

  @Override
  public final void init() {
    // These log values come from getK, while the loader is built from the global app and adspace
    // IDs.
    AdLog.i("AdbSplashAdapter", "appId : " + getProvider().getK(1));
    AdLog.i("AdbSplashAdapter", "pId : " + getProvider().getK(2));
    listener = new SplashListener(this);
  }

  @Override
  public final void onActivityPause() {}

  @Override
  public final void onActivityResume() {}

  @Override
  protected final void onPrepareSplashLayer(ViewGroup adContainer) {
    AdLog.D("AdbSplashAdapter", "Adb request new splash");
    // Reset for each request so this splash's close is reported again.
    closed = false;
    splash =
        new ResourceLoader(getActivity(), getProvider().getGlobal().getAppID(), getProvider()
            .getGlobal().getAdspaceId(), getProvider().getGlobal().canManualCancel());
    splash.attachTo(adContainer);
    // Setting the callback before initialize means any event raised during initialize reaches the
    // listener.
    splash.setCallback(listener);
    splash.initialize();
  }
}

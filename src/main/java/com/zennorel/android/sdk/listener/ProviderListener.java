package com.zennorel.android.sdk.listener;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * Callbacks for one provider: a load result first, then shown, clicked and closed events.
 */
public interface ProviderListener {
    public void onProviderLoaded(final AwProviderBean provider);
    public void onProviderFailed(final AwProviderBean provider, final LayerErrorCode reason);
    public void onShown();
    public void onClicked();
    public void onClosed();
}

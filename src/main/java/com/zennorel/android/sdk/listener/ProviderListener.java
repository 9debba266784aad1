package com.zennorel.android.sdk.listener;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * Callbacks for one provider: prepared or failed first, then exposure, click and close.
 */
public interface ProviderListener {
    public void onClosed(final AwProviderBean provider);
    public void onProviderFailed(final AwProviderBean provider, final LayerErrorCode reason);
    public void onPrepared();
    public void onClicked();
    public void onExposure();
}

/*
 * Receives events from the adapter that is preparing a splash for the current provider and relays
 * them to the control. Exposure, click and close go straight to the listener and, unlike
 * AdCallback, are not checked against destroyed. A provider failure posts message 258 so the
 * control tries the next provider on a later handler pass. A retry-limit failure first takes that
 * provider out of the queue so it is not tried again.
 */
package com.zennorel.android.sdk.layer;

import android.view.View;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;

final class ProviderCallback
        implements ProviderListener {
    private SplashControl control;

    ProviderCallback(SplashControl control) {
        this.control = control;
    }

    @Override
    public final void onPrepared() {
        // The container is made visible only if it is hidden; a null container is skipped.
        if ((this.control.container != null) && (this.control.container.getVisibility() != View.VISIBLE)) {
            this.control.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClosed(AwProviderBean provider) {
        if (this.control.listener != null) {
            this.control.listener.onLayerEnd();
        }
    }

    @Override
    public final void onProviderFailed(AwProviderBean provider, LayerErrorCode layerErrorCode) {
        AdLog.error("SplashControl", provider.getProviderName() + layerErrorCode, true);
        if (layerErrorCode == LayerErrorCode.ERROR_OVER_RETRY_LIMIT) {
            AdLog.info("SplashControl", "splash frequency cut down provider " + provider.getProviderName(), true);
            this.control.providerQueue.removeProvider(provider);
        }
        this.control.handler.sendEmptyMessage(258);
    }

    @Override
    public final void onExposure() {
        if (this.control.listener != null) {
            this.control.listener.onLayerStart();
        }
    }

    @Override
    public final void onClicked() {
        if (this.control.listener != null) {
            this.control.listener.onLayerTap();
        }
    }
}

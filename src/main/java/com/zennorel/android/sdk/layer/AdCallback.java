/*
 * Forwards display events from the served splash ad view to the control's listener: show becomes
 * start, click becomes tap and close becomes end. Each event is dropped when no listener is set or
 * the control has been destroyed.
 */
package com.zennorel.android.sdk.layer;

import com.zennorel.android.sdk.layer.listener.LayerStateListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

final class AdCallback implements LayerStateListener {
    private SplashControl control;

    AdCallback(SplashControl control) {
        this.control = control;
    }

    @Override
    public final void onLayerShow() {
        if ((this.control.listener != null) && (!this.control.destroyed)) {
            this.control.listener.onLayerStart();
        }
    }

    @Override
    public final void onLayerHide() {
        // A hide before any close is reported as no-fill, so the app treats it like an ad that
        // never loaded.
        if ((this.control.listener != null) && (!this.control.destroyed)) {
            this.control.listener.onLayerFail(LayerErrorCode.ERROR_NO_FILL);
        }
    }

    @Override
    public final void onLayerClick() {
        if ((this.control.listener != null) && (!this.control.destroyed)) {
            this.control.listener.onLayerTap();
        }
    }

    @Override
    public final void onLayerClose() {
        if ((this.control.listener != null) && (!this.control.destroyed)) {
            this.control.listener.onLayerEnd();
        }
    }
}

/*
 * Relays provider lifecycle events to ClothManager by updating its loading and shown flags and
 * calling bclothListener whenever one is set. It also drives the next steps. A prepare carries out
 * a show that was deferred through pendingShow. A close may post a reset before handleClosed runs.
 * A failure posts a next-round message, after first dropping the provider from the queue if the
 * retry limit was hit.
 */
package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;

final class ClothProviderListener implements ProviderListener {

    private ClothManager owner;

    ClothProviderListener(ClothManager clothManager) {
        owner = clothManager;
    }

    @Override
    public final void onPrepared() {
        owner.loading = false;
        if (owner.bclothListener != null) {
            owner.bclothListener.onBclothPrepared();
        }
        // A show requested before preparation finished happens now, and clearing pendingShow keeps
        // it from repeating on a later prepare.
        if (owner.pendingShow && owner.layerHost != null) {
            owner.layerHost.showBclothLayer(owner.layerParent);
            owner.pendingShow = false;
        }
    }

    @Override
    public final void onClosed(AwProviderBean bean) {
        if (owner.bclothListener != null) {
            // Beans whose getI() returns 37 close without notifying bclothListener.
            if (bean.getI() != 37) {
                owner.bclothListener.onBclothClosed();
            }
        }
        // MainHandler turns HANDLE_RESET into a queue reset, an item clear, a tracker update and
        // then runRound.
        if (owner.resetOnClose) {
            owner.handler.sendEmptyMessage(ClothManager.HANDLE_RESET);
        }
        owner.handleClosed();
    }

    @Override
    public final void onProviderFailed(AwProviderBean bean, LayerErrorCode errorCode) {
        if (owner.bclothListener != null) {
            owner.bclothListener.onBclothPreparedFailed(errorCode);
        }
        if (errorCode == LayerErrorCode.ERROR_OVER_RETRY_LIMIT) {
            AdLog.logWarning("Bcloth", "interstitial frequency cut down provider " + bean.getProviderName(), true);
            owner.providerQueue.removeProvider(bean);
        }
        // HANDLE_NEXT is posted for every failure.
        owner.handler.sendEmptyMessage(ClothManager.HANDLE_NEXT);
    }

    @Override
    public final void onClicked() {
        if (owner.bclothListener != null) {
            owner.bclothListener.onBclothClicked();
        }
    }

    @Override
    public final void onExposure() {
        owner.shown = true;
        if (owner.bclothListener != null) {
            owner.bclothListener.onBclothExposure();
        }
    }
}

/*
 * Forwards each provider adapter callback to the manager's IAwSclothListener, skipping it when
 * none is set. On a failure it reports the error code, drops a provider that hit
 * ERROR_OVER_RETRY_LIMIT from the queue, and posts the manager's nextRound, whatever the code.
 */
package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * Passes the provider's banner events on to the Scloth listener; a failure moves on to the next
 * provider.
 */
final class SclothProviderListener implements ProviderListener {

    private SclothManager owner;

    SclothProviderListener(SclothManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared() {
        if (owner.listener != null) {
            owner.listener.onSclothPrepared();
        }
    }

    @Override
    public final void onExposure() {
        if (owner.listener != null) {
            owner.listener.onSclothExposure();
        }
    }

    @Override
    public final void onClicked() {
        if (owner.listener != null) {
            owner.listener.onSclothClicked();
        }
    }

    @Override
    public final void onClosed(AwProviderBean bean) {
        // The bean is not used; only the closed event is forwarded.
        if (owner.listener != null) {
            owner.listener.onSclothClosed();
        }
    }

    @Override
    public final void onProviderFailed(AwProviderBean bean, LayerErrorCode errorCode) {
        if (owner.listener != null) {
            owner.listener.onSclothPreparedFailed(errorCode);
        }
        // A provider over its frequency limit is not tried again.
        if (errorCode == LayerErrorCode.ERROR_OVER_RETRY_LIMIT) {
            AdLog.logWarning("Scloth", "scloth frequency cut down provider " + bean.getProviderName(), true);
            owner.providerQueue.removeProvider(bean);
        }
        // Posted rather than calling runRound directly, so the adapter's failure callback returns
        // first. A provider left in the queue is not handed out again under this config, since the
        // queue is not cyclic.
        owner.handler.post(owner.nextRound);
    }
}

/*
 * Passes adapter events to the app's listener and moves the round forward on failure. A failure
 * posts HANDLE_START_REQUEST, so SplashHandler calls runRound with the next provider. onExposure
 * marks the splash as shown and cancels the overall timeout. Close is reported only while finished
 * is false, while prepared, exposure and click are passed on every time they arrive.
 */
package com.zennorel.android.sdk.cloth;

import android.view.View;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * description: 开屏 provider 状态监听器
 * <p>
 */
final class SplashProviderListener implements ProviderListener {

    private SplashControl owner;

    SplashProviderListener(SplashControl owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared() {
        // The container is made visible before the app receives onSplashPrepared, so the app can
        // rely on it being shown.
        if (owner.container != null && owner.container.getVisibility() != View.VISIBLE) {
            owner.container.setVisibility(View.VISIBLE);

        }
        if (owner.listener != null)
            owner.listener.onSplashPrepared();
    }

    @Override
    public final void onClosed(AwProviderBean providerBean) {
        if (owner.listener != null && !owner.finished) {
            owner.finished = true;
            owner.listener.onSplashClosed();
        }
    }

    @Override
    public final void onProviderFailed(AwProviderBean providerBean, LayerErrorCode errorCode) {
        // providerBean is dereferenced here, so a null bean throws before the round can advance.
        AdLog.warn("SplashControl", providerBean.getProviderName() + errorCode, true);
        //如果达到上限
        if (errorCode == LayerErrorCode.ERROR_OVER_RETRY_LIMIT) {
            //剔除此provider
            AdLog.round("SplashControl", "splash frequency cut down provider " + providerBean.getProviderName(), true);
            // Only a provider that hit its retry limit leaves the queue; any other error leaves it
            // in place before the next round.
            owner.providerQueue.removeProvider(providerBean);
        }
        //换轮
        owner.handler.sendEmptyMessage(SplashControl.HANDLE_START_REQUEST);
    }


    @Override
    public final void onExposure() {
        owner.exposed = true;
        SplashControl.removeMessages(owner.handler, SplashControl.HANDLE_TIMEOUT);
        if (owner.listener != null)
            owner.listener.onSplashExposure();
    }





    @Override
    public final void onClicked() {
        if (owner.listener != null)
            owner.listener.onSplashClicked();

    }
}

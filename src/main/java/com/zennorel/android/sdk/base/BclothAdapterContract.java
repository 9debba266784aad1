package com.zennorel.android.sdk.base;

import android.app.Activity;
import android.os.Handler;

import com.zennorel.android.sdk.beans.AwProviderBean;

/**
 * Pop-up (Bcloth) adapter as ClothManager drives it: prepare, then show when prepared, close.
 */
public abstract class BclothAdapterContract extends BaseAdapter {

    /**
     * Set by showBclothLayer and cleared by layerClosed.
     */
    private boolean showing;

    protected BclothAdapterContract(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    public final void prepareBclothLayer(Handler handler, String roundId, String appId, String appKey) {
        this.roundId = roundId;
        this.isOutTime = false;
        // Before onPrepareBcloth, so an answer given during it is not reset by the timeout.
        startProviderTimeout(handler);
        onPrepareBcloth();
    }

    public final boolean isBclothLayerPrepared() {
        return isBclothLayerReady();
    }

    public final void showBclothLayer(Activity activity) {
        showing = true;
        onShowBclothLayer(activity);
    }

    /** Closes a shown pop-up. */
    public final void closeBclothLayer() {
        // A close before any show, or a second close, does nothing, so closed is not reported
        // twice.
        if (showing) {
            onCloseBclothLayer();
        }
    }

    /** Ends the pop-up as its own close would; adapters with a view of their own close it. */
    protected void onCloseBclothLayer() {
        layerClosed();
    }

    /** @return true when the adapter consumed the back press. */
    public abstract boolean onActivityBackPressed();

    @Override
    public void layerClosed() {
        // Cleared on every close, including one the provider reports itself.
        showing = false;
        super.layerClosed();
    }

    protected abstract void onPrepareBcloth();

    protected abstract boolean isBclothLayerReady();

    protected abstract void onShowBclothLayer(Activity activity);
}

package com.zennorel.android.sdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.zennorel.android.sdk.base.BaseAdapter;
import com.zennorel.android.sdk.beans.AwProviderBean;

/**
 * Splash adapter as the splash controls drive it: prepareSplashLayer starts a round in the given
 * container. A shown splash is prepared too, so exposure reports prepared first.
 */
public abstract class SplashAdapter extends BaseAdapter {

    private boolean prepared;

    protected SplashAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    /**
     * Starts a round: clears the round state, starts the timeout, then asks the subclass to
     * prepare in the container.
     */
    public final void prepareSplashLayer(Handler handler, String roundId, String appId, String appKey,
            ViewGroup container) {
        this.roundId = roundId;
        this.isOutTime = false;
        // Reset per round, so an exposure in this round reports prepared again even if an earlier
        // round already did.
        this.prepared = false;
        // Must come before onPrepareSplashLayer. The timeout resets answered, and would undo an
        // answer the subclass gives at once.
        startProviderTimeout(handler);
        onPrepareSplashLayer(container);
    }

    protected abstract void onPrepareSplashLayer(ViewGroup container);

    @Override
    public void layerPrepared() {
        prepared = true;
        super.layerPrepared();
    }

    @Override
    public void layerExposure() {
        if (!prepared) {
            layerPrepared();
        }
        super.layerExposure();
    }
}

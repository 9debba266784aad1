package com.zennorel.android.sdk.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;

/**
 * Banner (Scloth) adapter as SclothManager drives it: prepareSclothLayer gives the container and
 * size; a prepared banner view is put in the container.
 */
public abstract class SclothAdapterContract extends BaseAdapter {

    /**
     * Default size. A null size in prepareSclothLayer keeps the size last set.
     */
    protected ViewSize SclothSize = ViewSize.SCLOTH_SIZE_320X50;
    private ViewGroup sclothContainer;

    protected SclothAdapterContract(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    public final void prepareSclothLayer(ViewGroup container, ViewSize size, String roundId) {
        this.sclothContainer = container;
        if (size != null) {
            this.SclothSize = size;
        }
        this.roundId = roundId;
        this.isOutTime = false;
        // Unlike splash and pop-up, no provider timeout is started for banners.
        onPrepareSclothLayer();
    }

    protected abstract void onPrepareSclothLayer();

    /** Shows the view in the container (in place of what it held) and reports prepared. */
    public void layerPrepared(View view, boolean changeView) {
        // A round that is over leaves the container alone, but prepared is still recorded.
        if (!isOutTime) {
            putInContainer(view);
        }
        layerPrepared();
    }

    /** A new view of an already shown banner replaces the old one without a new prepared. */
    public void sendChangeViewBeforePrepared(View view) {
        // Only the view is swapped; no event is recorded or reported.
        if (!isOutTime) {
            putInContainer(view);
        }
    }

    private void putInContainer(View view) {
        if (sclothContainer == null || view == null) {
            return;
        }
        // addView throws if the child still has another parent, so the view is detached from it
        // first.
        if (view.getParent() instanceof ViewGroup && view.getParent() != sclothContainer) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A view already in this container is kept as it is, so the container is not emptied of
        // it.
        if (view.getParent() == null) {
            sclothContainer.removeAllViews();
            sclothContainer.addView(view);
        }
    }
}

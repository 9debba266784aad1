package com.zennorel.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zennorel.android.sdk.beans.AwListBean;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.cloth.BeanListHolder;
import com.zennorel.android.sdk.external.listener.ActivityLifecycleListener;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * Base of every provider adapter. The factory sets mInnerListener and then calls init(). The
 * layer* methods record the event in the control's round items and pass it to mInnerListener,
 * unless the adapter's round is over (isOutTime).
 */
public abstract class BaseAdapter implements ActivityLifecycleListener {

    public ProviderListener mInnerListener;
    public boolean isOutTime;
    /**
     * Stays "" until a prepare call sets the round.
     */
    protected String roundId = "";
    private final Activity activity;
    private final AwProviderBean provider;
    private BeanListHolder control;
    /**
     * True once the adapter gives any event other than click or closed. The timeout fires only
     * while it is false.
     */
    private boolean answered;

    protected BaseAdapter(Activity activity, AwProviderBean provider) {
        this.activity = activity;
        this.provider = provider;
    }

    protected abstract void init();

    protected abstract void callOnActivityDestroy();

    public final Activity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return activity;
    }

    public final AwProviderBean getProvider() {
        return provider;
    }

    public final void setControl(BeanListHolder control) {
        this.control = control;
    }

    /** A newer adapter took the round: later events of this one are dropped. */
    public void onRoundFinished() {
        // Each prepare call sets it back to false.
        isOutTime = true;
    }

    @Override
    public void onActivityDestroy() {
        callOnActivityDestroy();
    }

    /**
     * A provider with a timeout (getO() ms) that neither prepares nor fails in that time fails
     * with ERROR_NON_RESPONSE.
     */
    protected final void startProviderTimeout(Handler handler) {
        // Reset per round, so an answer from an earlier round cannot cancel this round's timeout.
        answered = false;
        // No handler or getO() of 0 or less means no timeout. With getO() 5000, the failure comes
        // 5 s later unless an answer arrives first.
        if (handler != null && provider.getO() > 0) {
            // The runnable is never removed. It checks answered and isOutTime when it runs, so a
            // late run of an answered or finished round does nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!answered && !isOutTime) {
                        layerPreparedFailed(LayerErrorCode.ERROR_NON_RESPONSE);
                    }
                }
            }, provider.getO());
        }
    }

    private boolean record(String event) {
        // A click or a close is not an answer to the prepare.
        if (!event.equals("click") && !event.equals("closed")) {
            answered = true;
        }
        // The event is recorded even after the round is over; only the listener call is skipped.
        if (control != null) {
            control.getItems().add(new AwListBean(provider.getProviderName(), provider.getI(), event, roundId,
                    System.currentTimeMillis()));
        }
        return mInnerListener != null && !isOutTime;
    }

    public void layerPrepared() {
        if (record("prepared")) {
            mInnerListener.onPrepared();
        }
    }

    public void layerExposure() {
        if (record("exposure")) {
            mInnerListener.onExposure();
        }
    }

    public void layerClicked(float x, float y) {
        if (record("click")) {
            mInnerListener.onClicked();
        }
    }

    public void layerClosed() {
        if (record("closed")) {
            mInnerListener.onClosed(provider);
        }
    }

    public void layerPreparedFailed(LayerErrorCode code) {
        // Recorded as "failed:" followed by the code's string form.
        if (record("failed:" + code)) {
            mInnerListener.onProviderFailed(provider, code);
        }
    }
}

/*
 * Wraps an InterstitialController for one activity and ad space and turns its callbacks into
 * LayerErrorListener events. load runs an InitTask that calls the controller's load when done.
 * show either calls prepare at once or posts a ShowTask to the handler for two seconds later.
 * destroy drops the controller and listener, so later calls and callbacks do nothing.
 */
package com.zennorel.android.sdk.external.adb.media;

import android.app.Activity;
import android.os.Handler;

import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;
import com.zennorel.android.sdk.external.interstitial.InterstitialController;
import com.zennorel.android.sdk.external.interstitial.InterstitialListener;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.layer.listener.LayerErrorListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * The adb network's interstitial: InterstitialController requests it from the ad server and shows
 * it in a dialog; its events reach the LayerErrorListener.
 */
public final class InterstitialAd implements InterstitialListener {
    private static final String TAG = "AdbInterstitial";
    private final Activity activity;
    private final String adspaceId;
    private InterstitialController controller;
    private LayerErrorListener listener;
    /**
     * Bound to the looper of the thread that builds the object, so construction needs a thread
     * with a Looper, and delayed shows run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * One Runnable for the object's whole life, so removeCallbacks can find and cancel a pending
     * delayed show.
     */
    private final Runnable showTask = new ShowTask(this);

    public InterstitialAd(Activity activity, String appId, String adspaceId) {
        this.activity = activity;
        this.adspaceId = adspaceId;
        // The ad request and its reports carry the app key stored here.
        PrefsStore.save(activity, "appKey", appId);
        this.controller = new InterstitialController(activity, 0, this);
    }

    public final void setListener(LayerErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Requests a new ad; the SDK's init answer (uuid, initBackData) is fetched first when missing.
     */
    public final void load() {
        if (controller != null) {
            // A new InitTask on each call, since an AsyncTask instance can be executed only once.
            new InitTask(activity, adspaceId, controller).execute();
        }
    }

    /**
     * Shows the prepared ad, after two seconds when delayed.
     */
    public final void show(boolean delayed) {
        // Drops a pending delayed show first, so repeated calls leave at most one waiting;
        // show(false) also cancels one that was queued.
        handler.removeCallbacks(showTask);
        if (delayed) {
            handler.postDelayed(showTask, 2000);
        } else if (controller != null) {
            controller.prepare();
        }
    }

    /**
     * Closes the shown ad as its close button does; onLayerDismissed follows.
     */
    public final void close() {
        if (controller != null) {
            controller.close();
        }
    }

    public final void pause() {
        if (controller != null) {
            controller.pause();
        }
    }

    public final void resume() {
        if (controller != null) {
            controller.resume();
        }
    }

    public final void destroy() {
        handler.removeCallbacks(showTask);
        if (controller != null) {
            controller.destroy();
            // After this every method and callback that checks controller or listener does
            // nothing; loading again needs a new InterstitialAd.
            controller = null;
        }
        listener = null;
    }

    @Override
    public final void onIntersititialRequest(String location) {
        AdLog.debug(TAG, "interstitial requested " + location);
    }

    @Override
    public final void onIntersititialRequestFailed(String error) {
        AdLog.warn(TAG, "interstitial request failed " + error);
        if (listener != null) {
            // A failed request is reported as no fill, whatever the error text.
            listener.onLayerError(LayerErrorCode.ERROR_NO_FILL);
        }
    }

    @Override
    public final void onIntersititialShowFailed(String error) {
        AdLog.warn(TAG, "interstitial show failed " + error);
        if (listener != null) {
            // A failed show is reported as an invalid layer.
            listener.onLayerError(LayerErrorCode.ERROR_INVALID);
        }
    }

    @Override
    public final void onIntersititialShow(String location) {
        if (listener != null) {
            listener.onLayerShowing();
        }
    }

    @Override
    public final void onIntersititialClick() {
        if (listener != null) {
            listener.onLayerClicked();
        }
    }

    @Override
    public final void onIntersititialDismiss() {
        if (listener != null) {
            listener.onLayerDismissed();
        }
    }

    @Override
    public final void onIntersititialPrepare(String location) {
        if (listener != null) {
            // The controller's prepare callback is what counts as the loaded event.
            listener.onLayerLoaded();
        }
    }

    /** Runs a delayed show. */
    private static final class ShowTask implements Runnable {
        private final InterstitialAd owner;

        ShowTask(InterstitialAd owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Calls show with false, so the delayed path runs prepare once instead of posting
            // itself again.
            owner.show(false);
        }
    }
}

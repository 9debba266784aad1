/*
 * Runs one pop-up placement through its load cycle: request() starts the timeout and a
 * ConfigRequest whose answer goes to a LayerResponseListener, and show() prepares providers from a
 * ProviderQueue one at a time. When the queue runs out, requestFallback() loads the network's
 * InterstitialAd or the listener gets ERROR_NO_FILL. showLayer() shows the fallback first, then a
 * prepared layerShower, and otherwise sets showPending. The handler, flags and layerShower are
 * package-visible, and LayerHandler, LayerListener and each adapter given setControl(this) receive
 * this controller.
 */
package com.zennorel.android.sdk.layer;

import android.app.Activity;
import android.os.Handler;

import com.zennorel.android.sdk.base.BclothAdapterContract;
import com.zennorel.android.sdk.beans.AwGlobalBean;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.beans.Network;
import com.zennorel.android.sdk.beans.Response;
import com.zennorel.android.sdk.cloth.BeanListHolder;
import com.zennorel.android.sdk.cloth.ProviderQueue;
import com.zennorel.android.sdk.external.adb.media.InterstitialAd;
import com.zennorel.android.sdk.factory.BclothAdapterFactory;
import com.zennorel.android.sdk.layer.listener.LayerErrorListener;
import com.zennorel.android.sdk.layer.listener.LayerStateListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.report.ConfigRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The adb network's own pop-up placement, the pop-up twin of SplashControl: it asks the ad server,
 * tries the answer's networks one at a time and falls back to the network's own pop-up
 * (InterstitialAd). A show asked before an ad is ready waits for it (showPending). A request gets
 * 5 s for its answer (message 261).
 */
public final class LayerController extends BeanListHolder {

    /** The placement's callbacks: a layer's show/hide/click/close and its load failures. */
    public interface StateListener extends LayerStateListener {
        void onLayerError(LayerErrorCode errorCode);
    }

    private final Activity activity;
    private final String appId;
    private final String placementId;
    /**
     * Carries the timeout message 261 and message 5; destroy() drops every pending message on it.
     */
    final Handler handler = new LayerHandler(this);
    private final LayerListener providerListener = new LayerListener(this);
    StateListener stateListener;
    /**
     * Cleared by destroy(); while false, the timeout and the fallback's callbacks report nothing
     * and loadNext() prepares nothing.
     */
    boolean active;
    boolean cancelled;
    /**
     * Set when showLayer() finds nothing ready; the fallback's onLayerLoaded clears it and shows
     * at once.
     */
    boolean showPending;
    /**
     * Reset by request(); if true when the queue runs out, show() loads the fallback instead of
     * reporting ERROR_NO_FILL.
     */
    boolean hasAd;
    Response response;
    BclothAdapterContract layerShower;
    Activity layerParent;
    private ProviderQueue providerQueue;
    private String sid = "";
    private InterstitialAd fallback;
    /**
     * True from the fallback's load until its dismissal or the next requestFallback(); showLayer()
     * checks it before layerShower.
     */
    private boolean fallbackReady;

    public LayerController(Activity activity, String appId, String placementId) {
        this.activity = activity;
        this.appId = appId;
        this.placementId = placementId;
        // Until showLayer() is given another activity, the constructing one is the parent.
        this.layerParent = activity;
    }

    public final void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public final void request() {
        active = true;
        cancelled = false;
        hasAd = false;
        // Posted before the config request starts, so the 5000 ms wait covers the whole round
        // trip; destroy() removes it.
        handler.sendEmptyMessageDelayed(261, 5000);
        // Width and height 0 go into the ad request, and an answer with statuscode 0 is stored
        // under this label.
        new ConfigRequest(activity.getApplicationContext(), activity, appId, placementId, "", "", LayerType.TYPE_BCLOTH,
                "sp_last_jinterstitial_config", 0, 0, new LayerResponseListener(this)).request();
    }

    /** Shows the ready ad in the activity, or as soon as one is ready. */
    public final void showLayer(Activity activity) {
        layerParent = activity;
        if (fallbackReady) {
            fallback.show(false);
        } else if (layerShower != null && layerShower.isBclothLayerPrepared()) {
            layerShower.showBclothLayer(activity);
        } else {
            showPending = true;
        }
    }

    public final void destroy() {
        active = false;
        // A null token removes every pending message and callback, including the 261 timeout.
        handler.removeCallbacksAndMessages(null);
        if (fallback != null) {
            fallback.destroy();
            fallback = null;
        }
        BclothAdapterFactory.getInstance().destroyAdapters();
    }

    final void handleLoadTimeout() {
        // A timeout after destroy() is ignored.
        if (active && stateListener != null) {
            stateListener.onLayerError(LayerErrorCode.ERROR_NON_RESPONSE);
        }
    }

    final void setSid(String sid) {
        // Keeps sid non-null, so prepareBclothLayer never receives null.
        this.sid = sid == null ? "" : sid;
    }

    /** One provider per network of the answer, in the answer's order of priority. */
    final void applyResponse(Response response) {
        List<Network> nets = response.getNetwork();
        // A null or empty list leaves providerQueue as it was, so show() uses an earlier queue or,
        // with none, goes straight to the fallback or ERROR_NO_FILL.
        if (nets == null || nets.isEmpty()) {
            return;
        }
        List<AwProviderBean> providers = new ArrayList<AwProviderBean>();
        // Each network, in list order, becomes one provider bean with five of its fields copied.
        for (Network net : nets) {
            AwProviderBean bean = new AwProviderBean();
            bean.setI(net.getNetowerkid());
            bean.setK(net.getKey());
            bean.setO(net.getTimeout());
            bean.setP(net.getIstop());
            bean.setW(net.getRatio());
            providers.add(bean);
        }
        providerQueue = new ProviderQueue(providers, false);
    }

    /** Prepares the next network's pop-up; with none left, the network's own ad or a failure. */
    final void show() {
        // A missing queue is treated like an empty one.
        AwProviderBean provider = providerQueue == null ? null : providerQueue.nextProvider();
        if (provider == null) {
            if (hasAd) {
                requestFallback();
            } else if (stateListener != null) {
                stateListener.onLayerError(LayerErrorCode.ERROR_NO_FILL);
            }
            return;
        }
        provider.setGlobal(new AwGlobalBean(appId, placementId, "", true));
        BclothAdapterContract adapter = BclothAdapterFactory.getInstance().obtainAdapter(activity, provider,
                providerListener);
        // An adapter the factory cannot build is removed from the queue and message 5 is posted
        // instead of preparing anything.
        if (adapter == null) {
            providerQueue.removeProvider(provider);
            handler.sendEmptyMessage(5);
            return;
        }
        // Kept before preparing, so showLayer() can ask this adapter whether its layer is ready.
        layerShower = adapter;
        adapter.setControl(this);
        adapter.prepareBclothLayer(handler, sid, appId, placementId);
    }

    /** After a shown pop-up closed, the next one is prepared from the start of the list. */
    final void loadNext() {
        if (providerQueue != null) {
            // Starts the walk again from the top of the list.
            providerQueue.reset();
        }
        if (active) {
            show();
        }
    }

    /** The adb network's own pop-up for this placement. */
    final void requestFallback() {
        // Cleared first, so showLayer() waits for this load instead of showing the previous ad.
        fallbackReady = false;
        // The listener is attached only once; later calls reuse the same InterstitialAd and just
        // load it again.
        if (fallback == null) {
            fallback = new InterstitialAd(activity, appId, placementId);
            fallback.setListener(new LayerErrorListener() {
                public void onLayerLoaded() {
                    fallbackReady = true;
                    if (showPending) {
                        showPending = false;
                        fallback.show(false);
                    }
                }

                public void onLayerError(LayerErrorCode errorCode) {
                    if (active && stateListener != null) {
                        stateListener.onLayerError(errorCode);
                    }
                }

                public void onLayerShowing() {
                    if (active && stateListener != null) {
                        stateListener.onLayerShow();
                    }
                }

                public void onLayerDismissed() {
                    // After a dismissal, the next showLayer() sets showPending until the next
                    // load.
                    fallbackReady = false;
                    if (active && stateListener != null) {
                        stateListener.onLayerClose();
                    }
                }

                public void onLayerClicked() {
                    if (active && stateListener != null) {
                        stateListener.onLayerClick();
                    }
                }
            });
        }
        fallback.load();
    }
}

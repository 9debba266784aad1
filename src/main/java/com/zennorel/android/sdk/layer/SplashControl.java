/*
 * Drives one splash request. requestSplash posts a one-second fallback (260) and asks the server
 * for config through ConfigRequest; the answer returns through ResponseCallback, and
 * ControlHandler supplies the stored config if it is late. handleResponse accepts the first
 * status-0 config, turns its network list into a ProviderQueue and starts loadNextProvider, which
 * obtains an adapter for each provider in turn. Failures come back through ProviderCallback as
 * message 258 until the queue runs out; then the served ad is shown if there is one, and otherwise
 * no-fill is reported. setContainer must be called before the first requestSplash because the
 * request reads the container's size.
 */
package com.zennorel.android.sdk.layer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.zennorel.android.sdk.adapter.SplashAdapter;
import com.zennorel.android.sdk.beans.AwGlobalBean;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.beans.Network;
import com.zennorel.android.sdk.beans.Response;
import com.zennorel.android.sdk.cloth.BeanListHolder;
import com.zennorel.android.sdk.cloth.ProviderQueue;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.factory.SplashAdapterFactory;
import com.zennorel.android.sdk.layer.listener.LayerStatusListener;
import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.banner.SplashAdView;
import com.zennorel.android.sdk.external.listener.ActivityLifecycleListener;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.report.ConfigRequest;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.utils.device.NetworkUtils;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SplashControl extends BeanListHolder {
    private Activity activity;
    /**
     * Package-private so ControlHandler can read the stored config from preferences.
     */
    Context appContext;
    private String appId;
    private String placementId;
    /**
     * Sent with the config request and in each provider's global bean.
     */
    private String versionName = "", channelId = "";
    private ConfigRequest configRequest;
    /**
     * Set only by ResponseCallback on a status-0 answer; showAd reads its first ad.
     */
    Response response;
    private boolean manualCancel = true;
    /**
     * Created lazily and filled with every adapter started this round, so destroy can notify each
     * one; being a set, an adapter obtained twice is added once.
     */
    private Set<ActivityLifecycleListener> lifecycleListeners = null;
    private boolean paused = false;
    /**
     * Guards handleResponse so that the server answer and the stored fallback are applied at most
     * once per request.
     */
    private boolean responded = false;
    /**
     * The accepted response's sid, or "" when it has none; it is passed to adapters and to the
     * report of collected items.
     */
    private String roundId = "";
    ViewGroup container;
    /**
     * Checked by the callbacks before they notify the listener; requestSplash resets it, so a
     * destroyed control can be requested again.
     */
    boolean destroyed = false;
    LayerStatusListener listener;
    ProviderQueue providerQueue;
    boolean loading = false;
    /**
     * Set when the server answer carries ads, so that running out of providers shows the served ad
     * instead of failing.
     */
    boolean hasAd = false;
    /**
     * previousAdapter holds the adapter replaced in the last loadNextProvider call so its round
     * can be finished.
     */
    private SplashAdapter currentAdapter, previousAdapter;
    private final ProviderListener providerListener;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread building this control,
     * so 258 and 260 run on that thread.
     */
    final Handler handler = new ControlHandler(this);

    public SplashControl(Activity activity, String appId, String placementId, boolean manualCancel) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        // appId and placementId must be non-null; surrounding whitespace is dropped.
        this.appId = appId.trim();
        this.placementId = placementId.trim();
        this.manualCancel = manualCancel;
        providerListener = new ProviderCallback(this);
    }

    /**
     * Tolerates a null handler and removes each listed message code that is queued.
     */
    private static void removeMessages(Handler handler, int... what) {
        for (int msg : what) {
            if (handler != null && handler.hasMessages(msg)) {
                handler.removeMessages(msg);
            }
        }
    }

    /**
     * Copies each Network entry into an AwProviderBean in list order. Only a non-empty list
     * replaces the queue; cached adapters are then destroyed and pending 258 cleared, so no retry
     * from the old queue runs against the new one. An empty or null list keeps the old queue,
     * which is null on first use, so loadNextProvider then reports ERROR_INVALID.
     */
    private final void applyConfig(Response response) {
        if (response != null && response.getNetwork() != null) {
            List<Network> nets = response.getNetwork();
            final List<AwProviderBean> providers = new ArrayList<>();
            for (int i = 0; i < nets.size(); i++) {
                AwProviderBean bean = new AwProviderBean();
                bean.setI(nets.get(i).getNetowerkid());
                bean.setK(nets.get(i).getKey());
                bean.setO(nets.get(i).getTimeout());
                bean.setP(nets.get(i).getIstop());
                bean.setW(nets.get(i).getRatio());
                providers.add(bean);
            }
            if (BannerView.isNotEmpty(providers)) {
                providerQueue = new ProviderQueue(providers, false);
                AdLog.config("SplashControl", "reflash new config , clear adapter obtain", true);
                SplashAdapterFactory.getInstance().destroyAdapters();
                AdLog.config("SplashControl", "reflash new config , cancel  handler ", true);
                SplashControl.removeMessages(handler, 258);
            }
        }
    }

    /**
     * Only the first call after requestSplash acts, which resets responded. Whichever arrives first
     * wins, the server answer or the stored-config fallback, and the later one is ignored. The error
     * code is used only when the status is not 0.
     */
    final void handleResponse(LayerErrorCode layerErrorCode, Response response) {
        if (!responded) {
            responded = true;
            if (response != null && response.getStatuscode() == 0) {
                this.roundId = response.getSid() == null ? "" : response.getSid();
                AdLog.info("SplashControl", "splash update round tracker id " + roundId, true);
                applyConfig(response);
                loadNextProvider();
            } else if (listener != null) {
                listener.onLayerFail(layerErrorCode);
            }
        }
    }

    /**
     * Shows the first entry of the response's ad list, so that list must be non-empty whenever
     * hasAd is set.
     */
    final void showAd() {
        // Does nothing until ResponseCallback has stored a status-0 response.
        if (response != null) {
            new SplashAdView(activity, container, response.getAd().get(0), 0, 0, new AdCallback(this), manualCancel);
        }
    }

    /**
     * Exactly one of three outcomes per call: start the next provider's adapter, finish the round
     * with the served ad or no-fill when the queue is exhausted or yields null, or report
     * ERROR_INVALID when no queue was ever built.
     */
    final void loadNextProvider() {
        removeMessages(handler, 258);
        if (providerQueue != null) {
            if (providerQueue.isExhausted()) {
                AdLog.warn("SplashControl", "splash has no avalid providers ", true);
                // Collected items are reported once and cleared, so a second exhaustion in the
                // same round does not send them again.
                if (getItems() != null && getItems().size() > 0) {
                    AdHelper.report(appContext, LayerType.TYPE_SPLASH.getType(), 1, appId, placementId, getItems(), roundId, true);
                    getItems().clear();
                    if (listener != null && !destroyed) {
                        if (hasAd) {
                            showAd();
                        } else {
                            listener.onLayerFail(LayerErrorCode.ERROR_NO_FILL);
                        }
                    }
                } else {
                    if (listener != null && !destroyed) {
                        if (hasAd) {
                            showAd();
                        } else {
                            listener.onLayerFail(LayerErrorCode.ERROR_NO_FILL);
                        }
                    }
                }
            } else {
                AwProviderBean provider = providerQueue.nextProvider();
                if (provider != null) {
                    provider.setGlobal(new AwGlobalBean(appId, placementId, channelId, manualCancel));
                    SplashAdapter adapter = SplashAdapterFactory.getInstance().obtainAdapter(activity, provider, providerListener);
                    // previousAdapter is updated even when no adapter is obtained, but
                    // onRoundFinished runs only when a replacement exists.
                    previousAdapter = currentAdapter;
                    if (adapter != null) {
                        if (previousAdapter != null) {
                            previousAdapter.onRoundFinished();
                        }
                        currentAdapter = adapter;
                        currentAdapter.setControl(this);
                        if (lifecycleListeners == null) {
                            lifecycleListeners = new HashSet<>();
                        }
                        lifecycleListeners.add(currentAdapter);
                        currentAdapter.prepareSplashLayer(handler, roundId, appId, placementId, container);
                    } else {
                        AdLog.debug("SplashControl", "adapter is null , check reflect exception", true);
                        // Posting 258 instead of recursing lets the provider be removed below
                        // before the next attempt runs on a later handler pass.
                        handler.sendEmptyMessage(258);
                        providerQueue.removeProvider(provider);
                    }
                } else {
                    if (getItems() != null && getItems().size() > 0) {
                        AdHelper.report(appContext, LayerType.TYPE_SPLASH.getType(), 1, appId, placementId, getItems(), roundId, true);
                        getItems().clear();
                        if (listener != null && !destroyed) {
                            if (hasAd) {
                                showAd();
                            } else {
                                listener.onLayerFail(LayerErrorCode.ERROR_NO_FILL);
                            }
                        }
                    } else {
                        if (listener != null && !destroyed) {
                            if (hasAd) {
                                showAd();
                            } else {
                                listener.onLayerFail(LayerErrorCode.ERROR_NO_FILL);
                            }
                        }
                    }
                }
            }
        } else {
            // Reached when no non-empty network list has been applied since construction.
            AdLog.warn("SplashControl", "splash frequency is null  check the local config", true);
            if (listener != null) {
                listener.onLayerFail(LayerErrorCode.ERROR_INVALID);
            }
        }
    }

    public final void requestSplash() {
        // falls back to the locally stored config if no response arrives within a second
        this.handler.sendEmptyMessageDelayed(260, 1000L);
        // Per-request flags are reset here.
        this.responded = false;
        this.destroyed = false;
        this.loading = false;
        this.hasAd = false;
        AdLog.request("SplashControl", "splash request service APPID " + appId + " channelID " + channelId + " versionName " + versionName, true);
        // Offline, the failure is reported at once, yet the 260 already posted still runs after a
        // second and may start providers from the stored config.
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            // ConfigRequest is built once and reused, so the container size and channel captured
            // on the first request apply to later ones.
            if (configRequest == null) {
                configRequest = new ConfigRequest(this.appContext, this.activity, this.appId, this.placementId, this.channelId, this.versionName, LayerType.TYPE_SPLASH, "sp_last_jsplash_config"
                        , WindowSizeUtils.px2dip(appContext, container.getHeight()), WindowSizeUtils.px2dip(appContext, container.getWidth()), new ResponseCallback(this));
            }
            configRequest.request();
        } else {
            AdLog.error("SplashControl", "Invalid network getLocalConfig", true);
            if (listener != null) {
                listener.onLayerFail(LayerErrorCode.ERROR_NETWORK_ERROR);
            }
        }
    }

    public final void setContainer(ViewGroup view) {
        this.container = view;
    }

    public final void setCallback(LayerStatusListener callback) {
        this.listener = callback;
    }

    /**
     * 260 is left queued; ControlHandler skips it because destroyed is now true.
     */
    public final void destroy() {
        this.hasAd = false;
        destroyed = true;
        AdLog.lifecycle("SplashControl", "aw splash destroy ", true);
        SplashControl.removeMessages(handler, 258);
        if (BannerView.isNotEmpty(lifecycleListeners)) {
            for (ActivityLifecycleListener listener : lifecycleListeners) {
                listener.onActivityDestroy();
            }
            lifecycleListeners.clear();
        }
        if (container != null) {
            AdLog.lifecycle("SplashControl", "remove cantainer view on destroy", true);
            container.removeAllViews();
        }
        // Adapters cached by the factory are released last, after each started adapter has been
        // told the activity is gone.
        SplashAdapterFactory.getInstance().release();
    }
}

package com.zennorel.android.sdk.cloth;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.base.BclothAdapterContract;
import com.zennorel.android.sdk.beans.AwGlobalBean;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.listener.ActivityLifecycleListener;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.factory.BclothAdapterFactory;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.publish.listener.IAwBclothListener;
import com.zennorel.android.sdk.report.ServiceRequest;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.android.sdk.utils.ManifestChecker;
import com.zennorel.android.sdk.utils.device.NetworkUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * description: 得要弹层级控制类. The pop-up ad's mediation, joined as SplashControl's: service,
 * config with its cache, provider queue, BclothAdapterFactory.
 * <p>
 */
public final class ClothManager extends BeanListHolder {
    /**
     * Label the config is cached under; passed with every config request.
     */
    static final String SP_LABEL_CONFIG = "sp_last_bcloth_config";
    private static final String TAG = "Bcloth";
    /**
     * HANDLE_NEXT is sent when an adapter cannot be built, and HANDLE_LOAD by show. onDestroy
     * removes all three.
     */
    static final int HANDLE_RESET = 4, HANDLE_NEXT = 5, HANDLE_LOAD = 803;

    Context context;
    /** the activity the ad is shown over */
    Activity layerParent;
    /** the cached config is keyed as appId_appKey */
    String appId, appKey;
    String versionName = "", channelId = "";

    AwClothEventService eventService;
    ServiceConnection serviceConnection;
    AwResultBean resultBean;
    IAwBclothListener bclothListener;
    ProviderQueue providerQueue;
    /** the adapter of the current round */
    BclothAdapterContract layerHost;
    /**
     * Null until the first adapter is built. A HashSet keeps an adapter added twice only once.
     */
    private Set<ActivityLifecycleListener> listeners = null;
    String roundTrackerId = "";

    /** a round is loading; cleared once an ad is prepared */
    boolean loading = false;
    /** a show asked for before the ad was prepared */
    boolean pendingShow = false;
    /** after a close the queue is reset and the next ad loaded */
    boolean resetOnClose = true;
    /** the ad is up (exposed, not yet closed) */
    boolean shown = false;
    /**
     * In ms: show(true) shows 3 s later unless changed.
     */
    int showDelay = 3000;

    final Handler handler;
    private final ProviderListener providerListener;
    private final Runnable delayedShow;

    public ClothManager(Activity activity, String appId, String appKey) {
        handler = new MainHandler(this);
        this.layerParent = activity;
        // The service, network checks and reports use the application context; only adapters and
        // shows get the activity.
        this.context = activity.getApplicationContext();
        // appId and appKey must not be null. trim() runs here, before start() checks appId.
        this.appId = appId.trim();
        this.appKey = appKey.trim();
        providerListener = new ClothProviderListener(this);
        delayedShow = new DelayedShowTask(this);
    }

    /**
     * Sends the config request; ClothResultListener answers, falling back to the cached config.
     */
    final void requestConfig() {
        // No request before the service is bound.
        if (eventService == null) {
            return;
        }
        AdLog.request(TAG, "bcloth request service APPID " + appId + " channelID " + channelId
                + " versionName " + versionName, true);
        // When offline there is no request and no cached-config fallback; the listener gets
        // ERROR_NETWORK_ERROR at once.
        if (NetworkUtils.isNetworkAvailable(context)) {
            eventService.requestConfig(appId, appKey, channelId, versionName,
                    LayerType.TYPE_BCLOTH, SP_LABEL_CONFIG, new ClothResultListener(this));
        } else {
            AdLog.warn(TAG, "Invalid network getLocalConfig", true);
            if (bclothListener != null) {
                bclothListener.onBclothPreparedFailed(LayerErrorCode.ERROR_NETWORK_ERROR);
            }
        }
    }

    final void updateRoundTrackerId() {
        roundTrackerId = AdHelper.createTrackerId(context, "r");
        AdLog.round(TAG, "bcloth update round tracker id " + roundTrackerId, true);
    }

    /**
     * Replaces the queue only when the config carries a non-empty provider list, and drops the
     * factory's adapters built for the old one.
     */
    final void reloadProviders() {
        if (resultBean != null) {
            List<AwProviderBean> beans = resultBean.getNs();
            // A null or empty list keeps the old queue and its adapters.
            if (BannerView.isNotEmpty(beans)) {
                providerQueue = new ProviderQueue(beans, false);
                AdLog.config(TAG, "reflash new config , clear adapter obtain", true);
                BclothAdapterFactory.getInstance().destroyAdapters();
                // A next round queued for the old queue must not run against the new one.
                removeMessages(handler, HANDLE_NEXT);
            }
        }
    }

    /**
     * Loads the next provider's ad. An adapter that cannot be built is dropped and the next round
     * posted; with the queue used up the collected items are submitted.
     */
    final void runRound() {
        // Drops any queued next round, so only this call starts one.
        removeMessages(handler, HANDLE_NEXT);
        // As the splash: a config with sp 1 runs no round, nor does one without providers.
        LayerErrorCode unusable = resultBean == null || resultBean.getSp() == 1 ? LayerErrorCode.ERROR_CONFING
                : providerQueue == null ? LayerErrorCode.ERROR_INVALID : null;
        if (unusable != null) {
            AdLog.error(TAG, "bcloth frequency is null  check the local config", true);
            loading = false;
            if (bclothListener != null) {
                bclothListener.onBclothPreparedFailed(unusable);
            }
            return;
        }
        AwProviderBean bean = providerQueue.isExhausted() ? null : providerQueue.nextProvider();
        if (bean == null) {
            AdLog.error(TAG, "bcloth has no avalid providers ", true);
            loading = false;
            // Items are submitted once, then cleared, so a later pass does not send them again.
            if (getItems().size() > 0) {
                AdHelper.submitItems(context, LayerType.TYPE_BCLOTH.getType(), 1, appId, appKey,
                        getItems());
                getItems().clear();
            }
            return;
        }
        loading = true;
        // appKey goes in as the adspace id. The global part is set before obtainAdapter, so the
        // adapter sees it while being built.
        bean.setGlobal(new AwGlobalBean(resultBean, appId, appKey, channelId, versionName));
        BclothAdapterContract adapter = BclothAdapterFactory.getInstance().obtainAdapter(layerParent, bean,
                providerListener);
        if (adapter != null) {
            layerHost = adapter;
            layerHost.setControl(this);
            if (listeners == null) {
                listeners = new HashSet<>();
            }
            listeners.add(adapter);
            // The round tracker id becomes the adapter's round id in every recorded item.
            layerHost.prepareBclothLayer(handler, roundTrackerId, appId, appKey);
        } else {
            AdLog.reflectError(TAG, "adapter is null , check reflect exception", true);
            handler.sendEmptyMessage(HANDLE_NEXT);
            // The provider that could not be built is taken out, so later rounds do not pick it
            // again.
            providerQueue.removeProvider(bean);
        }
    }

    /**
     * Runs after the closed callback: the ad is down.
     */
    final void handleClosed() {
        // Only marks the ad as down; nothing is reloaded here.
        shown = false;
        AdLog.lifecycle(TAG, "bcloth closed", true);
    }

    static void removeMessages(Handler handler, int... what) {
        // A null handler or an absent message is skipped.
        for (int message : what)
            if (handler != null && handler.hasMessages(message))
                handler.removeMessages(message);
    }

    /**
     * Binds the service once; the config request follows from ClothServiceConnection.
     */
    public final void start() {
        if (!BannerView.isValidString(appId)) {
            AdLog.paramError(TAG, " appID can not be null", true);
            return;
        }
        if (!ManifestChecker.hasRequiredComponents(context)) {
            AdLog.warn(TAG, "Missing necessary activity or service in manifest.xml", true);
            return;
        }
        // Binds once per manager. onDestroy clears the connection, so a start after destroy binds
        // again.
        if (serviceConnection == null) {
            serviceConnection = new ClothServiceConnection(this);
            AdHelper.bindService(context, serviceConnection, LayerType.TYPE_BCLOTH);
        }
    }

    /**
     * Shows the prepared ad, after showDelay when delayed. Without a prepared ad the show waits for
     * the next one (ClothProviderListener.onPrepared), and a load starts if none is running.
     */
    public final void show(boolean delayed) {
        // Repeated show(true) calls restart the delay instead of stacking. Calls at 0 and 1000 ms
        // give one show at 4000 ms.
        handler.removeCallbacks(delayedShow);
        if (delayed) {
            handler.postDelayed(delayedShow, showDelay);
            return;
        }
        // No second show while the ad is up.
        if (shown) {
            return;
        }
        if (layerHost != null && layerHost.isBclothLayerPrepared()) {
            pendingShow = false;
            layerHost.showBclothLayer(layerParent);
        } else {
            pendingShow = true;
            // A show during a running load only waits; it starts no second round.
            if (!loading) {
                handler.sendEmptyMessage(HANDLE_LOAD);
            }
        }
    }

    public final void cancelDelayShown() {
        handler.removeCallbacks(delayedShow);
    }

    /**
     * While the ad is up back goes to it: unless the adapter takes the key itself, the ad is
     * closed.
     */
    public final boolean onBackPressed() {
        // Back is left to the activity unless the ad is up.
        if (!shown || layerHost == null) {
            return false;
        }
        // The adapter gets the key first. Either way the press counts as consumed.
        if (!layerHost.onActivityBackPressed()) {
            layerHost.closeBclothLayer();
        }
        return true;
    }

    public final void onPause() {
        if (BannerView.isNotEmpty(listeners)) {
            for (ActivityLifecycleListener listener : listeners)
                listener.onActivityPause();
        }
    }

    public final void onResume() {
        if (BannerView.isNotEmpty(listeners)) {
            for (ActivityLifecycleListener listener : listeners)
                listener.onActivityResume();
        }
    }

    public final void onDestroy() {
        AdLog.lifecycle(TAG, "aw bcloth destroy ", true);
        // Keeps a close that arrives after destroy from resetting and loading again.
        resetOnClose = false;
        pendingShow = false;
        handler.removeCallbacks(delayedShow);
        // Nothing queued may run on a destroyed manager.
        removeMessages(handler, HANDLE_RESET, HANDLE_NEXT, HANDLE_LOAD);
        if (eventService != null && BannerView.isNotEmpty(eventService.requests)) {
            // Requests are keyed by the layer type number as a string.
            ServiceRequest req = eventService.requests.get(String.valueOf(LayerType.TYPE_BCLOTH.getType()));
            if (req != null) {
                req.cancel();
            }
        }
        if (BannerView.isNotEmpty(listeners)) {
            for (ActivityLifecycleListener listener : listeners)
                listener.onActivityDestroy();
            // Later onPause and onResume calls reach no adapter.
            listeners.clear();
        }
        BclothAdapterFactory.getInstance().release();
        if (serviceConnection != null) {
            AdLog.lifecycle(TAG, "unbind service on destroy", true);
            AdHelper.unbindService(context, serviceConnection);
            serviceConnection = null;
        }
    }

    public final void setListener(IAwBclothListener listener) {
        this.bclothListener = listener;
    }

    public final void setChannelId(String channelId) {
        // Null becomes "".
        this.channelId = channelId != null ? channelId.trim() : "";
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName != null ? versionName.trim() : "";
    }
}

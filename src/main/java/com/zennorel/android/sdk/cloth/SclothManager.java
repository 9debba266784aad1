/*
 * Drives one banner placement through a fixed chain of calls. start binds the event service,
 * SclothServiceConnection then calls requestConfig, SclothResultListener passes the reply or the
 * cached config to applyConfig, and runRound loads one provider at a time into the container. A
 * provider whose adapter cannot be built, or which fails, posts nextRound, so rounds follow one
 * another through the handler until the non-cyclic ProviderQueue runs out. The helper classes read
 * and write this manager's package-private fields directly. dismiss, resume and the lifecycle
 * methods forward pause, resume and destroy to the adapters collected in listeners.
 */
package com.zennorel.android.sdk.cloth;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.base.SclothAdapterContract;
import com.zennorel.android.sdk.beans.AwGlobalBean;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.listener.ActivityLifecycleListener;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.factory.SclothAdapterFactory;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.publish.listener.IAwSclothListener;
import com.zennorel.android.sdk.report.ServiceRequest;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.android.sdk.utils.ManifestChecker;
import com.zennorel.android.sdk.utils.device.NetworkUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * description: Scloth(横幅)层级控制类. The banner ad's mediation, joined as ClothManager's: service,
 * config with its cache, provider queue, SclothAdapterFactory; the provider's banner goes into
 * the container set with its ViewSize.
 * <p>
 */
public final class SclothManager extends BeanListHolder {
    /**
     * Preference label for the stored config; SclothResultListener reads the cached copy back
     * under this label when the reply is null.
     */
    static final String SP_LABEL_CONFIG = "sp_last_scloth_config";
    private static final String TAG = "Scloth";

    /**
     * The application context from the constructor, used for network checks, service binding and
     * reports; only adapter creation gets the Activity itself.
     */
    Context context;
    private Activity activity;
    /** appId and appKey; the cached config is keyed as appId_appKey */
    String appId, appKey;
    String versionName = "", channelId = "";
    private ViewGroup container;
    private ViewSize size;

    AwClothEventService eventService;
    ServiceConnection serviceConnection;
    AwResultBean resultBean;
    IAwSclothListener listener;
    ProviderQueue providerQueue;
    /**
     * Created on the first adapter and cleared in onDestroy; being a set, an adapter the factory
     * hands out again is held only once.
     */
    private Set<ActivityLifecycleListener> listeners = null;
    /**
     * Empty until applyConfig makes one; every prepareSclothLayer call under the same config gets
     * the same id.
     */
    private String roundTrackerId = "";
    /** the banner views taken out of the container by dismiss, put back by resume */
    private final List<View> dismissedViews = new ArrayList<>();
    /**
     * Blocks a second dismiss and keeps onResume from resuming adapters while the banner is out of
     * the container.
     */
    private boolean dismissed = false;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * manager.
     */
    final Handler handler = new Handler();
    private final ProviderListener providerListener;
    /** the next provider's round, posted after a failure */
    final Runnable nextRound = new Runnable() {
        @Override
        public void run() {
            runRound();
        }
    };

    public SclothManager(Activity activity, String appId, String appKey) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        // Trimmed here, so a null appId or appKey throws NullPointerException at construction; the
        // trimmed values also form the appId_appKey cache key.
        this.appId = appId.trim();
        this.appKey = appKey.trim();
        // One listener is built here and passed to every adapter the factory builds, so all
        // provider events reach the same owner.
        providerListener = new SclothProviderListener(this);
    }

    /**
     * Sends the config request; SclothResultListener answers, falling back to the cached config.
     */
    final void requestConfig() {
        // Calls before the service is bound do nothing; SclothServiceConnection calls this again
        // once eventService is set.
        if (eventService == null) {
            return;
        }
        AdLog.request(TAG, "scloth request service APPID " + appId + " channelID " + channelId
                + " versionName " + versionName, true);
        // Without a network the cached config is not consulted on this path: the listener gets
        // ERROR_NETWORK_ERROR and no round runs.
        if (NetworkUtils.isNetworkAvailable(context)) {
            eventService.requestConfig(appId, appKey, channelId, versionName, LayerType.TYPE_SCLOTH,
                    SP_LABEL_CONFIG, new SclothResultListener(this));
        } else {
            AdLog.warn(TAG, "Invalid network getLocalConfig", true);
            if (listener != null) {
                listener.onSclothPreparedFailed(LayerErrorCode.ERROR_NETWORK_ERROR);
            }
        }
    }

    /**
     * Takes the config: a new round tracker id and, when it lists providers, a new queue (dropping
     * the adapters built for the old one); then the first round.
     */
    final void applyConfig(AwResultBean bean) {
        resultBean = bean;
        // A new tracker id is made for each config applied, even when it lists no providers.
        roundTrackerId = AdHelper.createTrackerId(context, "r");
        AdLog.round(TAG, "scloth update round tracker id " + roundTrackerId, true);
        List<AwProviderBean> beans = bean.getNs();
        // A config without providers keeps the old queue; if there was none, runRound below
        // reports ERROR_INVALID.
        if (BannerView.isNotEmpty(beans)) {
            // Not cyclic: once every provider has been handed out, nextProvider returns null for
            // this config.
            providerQueue = new ProviderQueue(beans, false);
            AdLog.config(TAG, "reflash new config , clear adapter obtain", true);
            SclothAdapterFactory.getInstance().destroyAdapters();
            // A round posted for the old queue must not run against the new one.
            handler.removeCallbacks(nextRound);
        }
        runRound();
    }

    /**
     * Loads the next provider's banner into the container. An adapter that cannot be built is
     * dropped and the next round posted; with the queue used up the collected items are submitted.
     */
    final void runRound() {
        // Drops any posted round, so a direct call and a queued one cannot both advance the queue.
        handler.removeCallbacks(nextRound);
        // An sp value of 1 stops the round the same way as a missing queue or config.
        if (providerQueue == null || resultBean == null || resultBean.getSp() == 1) {
            AdLog.error(TAG, "scloth frequency is null  check the local config", true);
            if (listener != null) {
                listener.onSclothPreparedFailed(LayerErrorCode.ERROR_INVALID);
            }
            return;
        }
        // nextProvider also returns null when exhausted, so both checks lead to the no-provider
        // branch.
        AwProviderBean bean = providerQueue.isExhausted() ? null : providerQueue.nextProvider();
        if (bean == null) {
            AdLog.error(TAG, "scloth has no avalid providers ", true);
            // Trace: providers A (p=1) and B (p=2); A fails and nextRound is posted, B fails and
            // it is posted again, the third round finds no bean and submits the collected items
            // once, then clears them so a later exhaustion does not resend them.
            if (getItems().size() > 0) {
                AdHelper.submitItems(context, LayerType.TYPE_SCLOTH.getType(), 1, appId, appKey, getItems());
                getItems().clear();
            }
            return;
        }
        // The provider gets the current config, ids, channel and version before its adapter is
        // built.
        bean.setGlobal(new AwGlobalBean(resultBean, appId, appKey, channelId, versionName));
        SclothAdapterContract adapter = SclothAdapterFactory.getInstance().obtainAdapter(activity, bean,
                providerListener);
        if (adapter != null) {
            if (listeners == null) {
                listeners = new HashSet<>();
            }
            // Registered before prepare, so lifecycle calls reach an adapter that is still
            // loading.
            listeners.add(adapter);
            adapter.prepareSclothLayer(container, size, roundTrackerId);
        } else {
            AdLog.reflectError(TAG, "adapter is null , check reflect exception", true);
            // Removing keeps the queue position, so the provider after it gets the next turn;
            // posting rather than calling runRound runs it on a later handler message.
            providerQueue.removeProvider(bean);
            handler.post(nextRound);
        }
    }

    /**
     * Binds the service once; the config request follows from SclothServiceConnection. The
     * container must be set first.
     */
    public final void start() {
        // Each guard only logs and returns; the listener is not told.
        if (!BannerView.isValidString(appId)) {
            AdLog.paramError(TAG, " appID can not be null", true);
            return;
        }
        if (container == null) {
            AdLog.warn(TAG, "empty scloth container, set it with setSclothContainer before the request", true);
            return;
        }
        if (!ManifestChecker.hasRequiredComponents(context)) {
            AdLog.warn(TAG, "Missing necessary activity or service in manifest.xml", true);
            return;
        }
        // A non-null connection means binding already happened, so repeated start calls bind once;
        // onServiceDisconnected and onDestroy clear it so a later start binds again.
        if (serviceConnection == null) {
            serviceConnection = new SclothServiceConnection(this);
            AdHelper.bindService(context, serviceConnection, LayerType.TYPE_SCLOTH);
        }
    }

    /**
     * Must come before start; size is passed to each prepareSclothLayer call.
     */
    public final void setContainer(ViewGroup container, ViewSize size) {
        this.container = container;
        this.size = size;
    }

    /**
     * Takes the banner out of the container and holds its refresh until resume puts it back.
     */
    public final void dismiss() {
        if (dismissed || container == null) {
            return;
        }
        // Children are copied in order before removeAllViews, so resume re-adds them in the same
        // order.
        for (int i = 0; i < container.getChildCount(); i++) {
            dismissedViews.add(container.getChildAt(i));
        }
        container.removeAllViews();
        onPause();
        dismissed = true;
    }

    public final void resume() {
        if (!dismissed) {
            return;
        }
        // Cleared before onResume, whose check would otherwise skip the adapters.
        dismissed = false;
        for (View view : dismissedViews) {
            container.addView(view);
        }
        dismissedViews.clear();
        onResume();
    }

    public final void onPause() {
        if (BannerView.isNotEmpty(listeners)) {
            for (ActivityLifecycleListener listener : listeners)
                listener.onActivityPause();
        }
    }

    /** A dismissed banner stays held until resume. */
    public final void onResume() {
        if (!dismissed && BannerView.isNotEmpty(listeners)) {
            for (ActivityLifecycleListener listener : listeners)
                listener.onActivityResume();
        }
    }

    public final void onDestroy() {
        AdLog.lifecycle(TAG, "aw scloth destroy ", true);
        // No posted round may run after destroy.
        handler.removeCallbacks(nextRound);
        if (eventService != null && BannerView.isNotEmpty(eventService.requests)) {
            // The pending config request is found by the scloth layer type as a string key and
            // cancelled.
            ServiceRequest req = eventService.requests.get(String.valueOf(LayerType.TYPE_SCLOTH.getType()));
            if (req != null) {
                req.cancel();
            }
        }
        if (BannerView.isNotEmpty(listeners)) {
            for (ActivityLifecycleListener listener : listeners)
                listener.onActivityDestroy();
            listeners.clear();
        }
        if (container != null) {
            container.removeAllViews();
        }
        dismissedViews.clear();
        // Asks the shared factory instance to release its adapters.
        SclothAdapterFactory.getInstance().release();
        if (serviceConnection != null) {
            AdLog.lifecycle(TAG, "unbind service on destroy", true);
            AdHelper.unbindService(context, serviceConnection);
            // Cleared so a later start binds the service again.
            serviceConnection = null;
        }
    }

    public final void setListener(IAwSclothListener listener) {
        this.listener = listener;
    }

    public final void setChannelId(String channelId) {
        // A null channel id is stored as an empty string; a given one is trimmed.
        this.channelId = channelId != null ? channelId.trim() : "";
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName != null ? versionName.trim() : "";
    }
}

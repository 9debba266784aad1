/*
 * Drives one splash ad load through several helper objects that read and write this object's
 * package-private fields directly. start binds the event service. SplashServiceConnection then
 * requests config, and either SplashConfigCallback or the config timeout in SplashHandler rebuilds
 * the provider queue and calls runRound. runRound takes the next provider, gets an adapter from
 * the factory and lets it prepare the layer. When a provider fails, HANDLE_START_REQUEST is posted
 * and SplashHandler calls runRound again, so rounds continue until a provider shows or the queue
 * runs out. Every failure or close path checks and sets finished, so the listener hears at most
 * one of them per start.
 */
package com.zennorel.android.sdk.cloth;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.view.ViewGroup;

import com.zennorel.android.sdk.adapter.SplashAdapter;
import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.beans.AwGlobalBean;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.factory.SplashAdapterFactoryAlt;
import com.zennorel.android.sdk.external.listener.ActivityLifecycleListener;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.publish.listener.IAwSplashListener;
import com.zennorel.android.sdk.report.ServiceRequest;
import com.zennorel.android.sdk.service.AwClothEventService;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.utils.ManifestChecker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * description: 开屏层级控制类
 * <p>
 */
public final class SplashControl extends BeanListHolder {

    /**
     * Label passed to the event service both when reading the cached config, keyed with
     * appId_appKey, and when requesting fresh config.
     */
    final static String SP_LABEL_CONFIG = "sp_last_splash_config";
    private static final String TAG = "SplashControl";

    /**
     * Message codes on handler. START_REQUEST runs the next round. END_REQUEST is the config
     * timeout and starts a round from whatever config is loaded. TIMEOUT fails the splash if
     * nothing was exposed.
     */
    final static int HANDLE_START_REQUEST = 0x102;
    final static int HANDLE_END_REQUEST = 0x104;
    final static int HANDLE_TIMEOUT = 0x109;


    Context context;
    private Activity activity;
    String appId, appKey;
    String versionName = "";
    ViewGroup container;
    String channelId = "";

    private SplashAdapter adapter,lastAdapter;
    private Set<ActivityLifecycleListener> listeners = null;

    AwClothEventService eventService;
    AwResultBean resultBean;
    IAwSplashListener listener;

    private boolean pending = false;
    /**
     * Set by whichever of the config callback and the config timeout runs first, so the queue is
     * built and the first round started just once.
     */
    boolean roundFinished = false;

    /**
     * Built by reloadProviders from the config's provider list; while null, runRound fails the
     * splash with ERROR_INVALID.
     */
    ProviderQueue providerQueue;

    ServiceConnection serviceConnection;
    /**
     * Replaced via AdHelper.createTrackerId whenever a round starts from config, and passed to
     * each adapter's prepareSplashLayer.
     */
    String roundTrackerId = "";


    /**
     * Milliseconds, used as message delays; the service connection overwrites configTimeout with
     * the config's getI and splashTimeout with a positive getM. With no config, END_REQUEST fires
     * at 1000 ms and TIMEOUT at 7000 ms.
     */
    int configTimeout = 1000, splashTimeout = 7000;
    /**
     * Set on the first failure or close sent to the listener so later paths skip theirs; start
     * clears it.
     */
    boolean finished = false;
    /**
     * Set by onExposure; keeps HANDLE_TIMEOUT from failing a splash that has already shown.
     */
    boolean exposed = false;

    /**
     * A SplashHandler created with no explicit Looper, so it uses the constructing thread's
     * Looper, and every message and the rounds it triggers run on that thread.
     */
    final Handler handler;
    private final ProviderListener providerListener;

    /**
     * Trimming means a null appID or appKey throws here; the application context is used for
     * service and config work, while the activity itself goes to adapters.
     */
    public SplashControl(Activity activity, String appID, String appKey) {
        handler = new SplashHandler(this);
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.appId = appID.trim();
        this.appKey = appKey.trim();
        providerListener = new SplashProviderListener(this);
    }


    /**
     * Removes each listed code that is queued; a null handler makes this a no-op.
     */
    static void removeMessages(Handler handler, int... what) {
        for (int message : what)
            if (handler != null
                    && handler.hasMessages(message))
                handler.removeMessages(message);
    }

    /**
     * The queue is replaced only when the config has a non-empty provider list, otherwise the old
     * queue stays. Cached adapters are destroyed and a pending START_REQUEST is dropped, so no
     * round runs against the old queue.
     */
    final void reloadProviders() {
        if (resultBean != null) {
            List<AwProviderBean> beans = resultBean.getNs();
            if (BannerView.isNotEmpty(beans)) {
                providerQueue = new ProviderQueue(beans, false);
                AdLog.config(TAG, "reflash new config , clear adapter obtain", true);
                SplashAdapterFactoryAlt.getInstance().destroyAdapters();
                AdLog.config(TAG, "reflash new config , cancel  handler ", true);
                removeMessages(handler, HANDLE_START_REQUEST);
            }
        }
    }


    final void runRound() {
        // Cleared first so that an earlier queued retry does not start a second round right after
        // this one.
        removeMessages(handler, HANDLE_START_REQUEST);
        if (providerQueue != null) {


            //没有可用的provider
            if (providerQueue.isExhausted()) {
                AdLog.error(TAG, "splash has no avalid providers ", true);
                // Items gathered in earlier rounds are submitted and cleared, and the failure is
                // ERROR_BYE; with no items it is ERROR_BYE_NO.
                if (getItems() != null && getItems().size() > 0) {
                    AdHelper.submitItems(context, LayerType.TYPE_SPLASH.getType(), 1, appId, appKey
                            , getItems());
                    getItems().clear();

                    if (listener != null && !finished) {
                        finished = true;
                        listener.onSplashPreparedFailed(LayerErrorCode.ERROR_BYE);
                    }
                } else {

                    if (listener != null && !finished) {
                        finished = true;
                        listener.onSplashPreparedFailed(LayerErrorCode.ERROR_BYE_NO);
                    }
                }


            } else {


                AwProviderBean bean = providerQueue.nextProvider();
                // A null provider or an already finished splash falls through to the same failure
                // handling as an exhausted queue.
                if (bean != null && !finished) {
                    bean.setGlobal(new AwGlobalBean(resultBean, appId, appKey, channelId, versionName));

                    SplashAdapter adapter = SplashAdapterFactoryAlt.getInstance().obtainAdapter(activity, bean, providerListener);

                    // The previous adapter gets onRoundFinished only after a replacement was
                    // obtained; if the factory returns null, the old adapter stays current.
                    lastAdapter = this.adapter;

                    if(adapter != null){
                        if (lastAdapter != null)
                                lastAdapter.onRoundFinished();

                        this.adapter = adapter;

                        this.adapter.setControl(this);

                        if (listeners == null)
                            listeners = new HashSet<>();

                        // Every adapter used in any round goes into this set, so destroy can call
                        // onActivityDestroy on each.
                        listeners.add(this.adapter);

                        // The adapter reports back through providerListener, given to
                        // obtainAdapter above. Its failures post START_REQUEST, which brings
                        // control back here.
                        this.adapter.prepareSplashLayer(handler,roundTrackerId,appId,appKey, container);



                    }else{
                        AdLog.reflectError(TAG, "adapter is null , check reflect exception", true);

                        // The retry message runs only after this method returns, so the provider
                        // is already out of the queue when the next round picks.
                        handler.sendEmptyMessage(HANDLE_START_REQUEST);
                        providerQueue.removeProvider(bean);
                    }
                } else {

                    if (getItems() != null && getItems().size() > 0) {
                        AdHelper.submitItems(context, LayerType.TYPE_SPLASH.getType(), 1, appId, appKey
                                , getItems());
                        getItems().clear();
                        if (listener != null && !finished) {
                            finished = true;
                            listener.onSplashPreparedFailed(LayerErrorCode.ERROR_BYE);
                        }
                    } else {

                        if (listener != null && !finished) {
                            finished = true;
                            listener.onSplashPreparedFailed(LayerErrorCode.ERROR_BYE_NO);
                        }
                    }
                }

            }
        } else {
            AdLog.error(TAG, "splash frequency is null  check the local config", true);


            // A null queue means no config with providers has been loaded, which is reported as
            // ERROR_INVALID.
            if (listener != null && !finished) {
                finished = true;
                listener.onSplashPreparedFailed(LayerErrorCode.ERROR_INVALID);
            }
        }
    }


    /**
     * Requires a non-blank appId, a container from setContainer, and the manifest components; if
     * any is missing it only logs and returns, without telling the listener. The service is bound
     * just once, and loading continues in SplashServiceConnection.onServiceConnected.
     */
    public final void start() {

        if (!BannerView.isValidString(appId)) {
            AdLog.paramError(TAG, " appID can not be null", true);
            return;
        }


        if (container == null) {
            AdLog.warn(TAG, "empty splash container, if you need to exposure splash ads, " +
                    "make sure you have set the splash container", true);
            return;
        }

        if (!ManifestChecker
                .hasRequiredComponents(context)) {
            AdLog.warn(TAG, "Missing necessary activity or service in manifest.xml", true);
            return;
        }

        if (serviceConnection == null) {
            serviceConnection = new SplashServiceConnection(this);
            AdHelper.bindService(context, serviceConnection, LayerType.TYPE_SPLASH);
        }
        // Cleared so the listener can again receive a failure or close for this start.
        finished = false;
    }


    public final void setContainer(ViewGroup container) {
        this.container = container;
    }

    public final void setListener(IAwSplashListener listener) {
        this.listener = listener;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId != null ? channelId.trim() : "";
    }

    /**
     * Tears down in order: it drops a queued round and cancels the splash request on the service,
     * then notifies and forgets the adapters. After that it empties the container, releases the
     * factory and unbinds.
     */
    public final void destroy() {
        AdLog.lifecycle(TAG, "aw splash destroy ", true);

        removeMessages(handler, HANDLE_START_REQUEST);


        // Cancels only the splash's request, if the service is bound and has requests.
        if (eventService != null && BannerView.isNotEmpty(eventService.requests)) {
            ServiceRequest req = eventService.requests.get(String.valueOf(LayerType.TYPE_SPLASH.getType()));
            if (req != null) {
                req.cancel();
            }
        }

        // Each adapter gets onActivityDestroy once, and clearing the set keeps a second destroy
        // from repeating it.
        if (BannerView.isNotEmpty(listeners)) {
            for (ActivityLifecycleListener listener : listeners)
                listener.onActivityDestroy();
            listeners.clear();
        }

        if (container != null) {
            AdLog.lifecycle(TAG, "remove cantainer view on destroy", true);
            container.removeAllViews();
        }

        SplashAdapterFactoryAlt.getInstance().release();

        if (serviceConnection != null) {
            AdLog.lifecycle(TAG, "unbind service on destroy", true);
            AdHelper.unbindService(context, serviceConnection);
        }
    }



    public final void setVersionName(String versionName) {
        this.versionName = versionName != null ? versionName.trim() : "";
    }


}

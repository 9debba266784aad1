/*
 * Continues start once the event service is bound. It loads the cached config if none is held and
 * applies its IP and timeouts. It then schedules the config timeout and the overall splash
 * timeout, and asks the service for fresh config with a SplashConfigCallback. Without network it
 * reports ERROR_NETWORK_ERROR instead and schedules nothing. On disconnect it clears both the
 * service and connection references, so a later start binds again.
 */
package com.zennorel.android.sdk.cloth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.service.AwClothEventService.ServiceBinder;
import com.zennorel.android.sdk.state.SdkGlobals;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * description: aw splash layer 中与远端service的连接相关
 * <p>
 */
final class SplashServiceConnection implements ServiceConnection {

    private SplashControl owner;

    SplashServiceConnection(SplashControl owner){
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the event service's own ServiceBinder; any other binder type
        // throws ClassCastException.
        owner.eventService = ((ServiceBinder) service).getService();
        AdLog.lifecycle("SplashControl", "bind service success", true);
        if (owner.eventService != null) {
            AdLog.request("SplashControl", "splash request service APPID " + owner.appId
                    + " channelID " + owner.channelId +
                    " versionName " + owner.versionName, true);

            try {
                // A config already held is kept. An exception while reading the cache leaves
                // resultBean null, so only the fresh request can supply one before END_REQUEST
                // fires.
                if (owner.resultBean == null) {
                    owner.resultBean = owner.eventService.getResultBeanByLocalConfig(SplashControl.SP_LABEL_CONFIG
                            , owner.appId + "_" + owner.appKey);
                }

            } catch (Exception e) {
                owner.resultBean = null;
            }

            if (com.zennorel.android.sdk.utils.device.NetworkUtils.isNetworkAvailable(owner.context)) {
                if (owner.resultBean != null) {
                    SdkGlobals.ip = owner.resultBean.getIp();
                    // configTimeout takes getI unchecked, while splashTimeout changes only for a
                    // positive getM; a getM of 0 keeps 7000 ms.
                    owner.configTimeout = owner.resultBean.getI();
                    if (owner.resultBean.getM() > 0)
                        owner.splashTimeout = owner.resultBean.getM();
                }


                // Both timers are queued before the request, so they count from the moment of
                // asking. The config answer then races END_REQUEST, and roundFinished decides
                // which one wins.
                owner.handler.sendEmptyMessageDelayed(SplashControl.HANDLE_END_REQUEST, owner.configTimeout);

                owner.handler.sendEmptyMessageDelayed(SplashControl.HANDLE_TIMEOUT, owner.splashTimeout);

                owner.eventService.requestConfig(owner.appId, owner.appKey, owner.channelId, owner.versionName,
                        LayerType.TYPE_SPLASH, SplashControl.SP_LABEL_CONFIG, new SplashConfigCallback(owner));
            } else {
                AdLog.warn("SplashControl", "Invalid network getLocalConfig", true);
                if (owner.listener != null && !owner.finished) {
                    owner.finished = true;
                    owner.listener.onSplashPreparedFailed(LayerErrorCode.ERROR_NETWORK_ERROR);
                }
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // With serviceConnection null, the next start creates a new connection and binds again.
        owner.eventService = null;
        owner.serviceConnection = null;


    }
}

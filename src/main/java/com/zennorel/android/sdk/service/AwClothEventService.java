package com.zennorel.android.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.publish.enumbean.LayerType;
import com.zennorel.android.sdk.report.ResultCallback;
import com.zennorel.android.sdk.report.ServiceRequest;
import com.zennorel.android.sdk.state.SdkGlobals;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bound service the ad controls share: it fetches the mediation config for an ad type and
 * keeps the last good one per type label and app ("label_appId_appKey") as the fallback.
 */
public class AwClothEventService extends Service {

    /** The running config request of each ad type, by String.valueOf(LayerType.getType()). */
    public final Map<String, ServiceRequest> requests = new HashMap<String, ServiceRequest>();

    private final IBinder binder = new ServiceBinder();

    public final class ServiceBinder extends Binder {
        public AwClothEventService getService() {
            return AwClothEventService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The stored config, or null when none is stored or it does not parse. */
    public AwResultBean getResultBeanByLocalConfig(String label, String key) {
        // The key is joined as label_key. It matches requestConfig's entry only when key is
        // "appId_appKey".
        String data = AdHelper.getString(this, ServiceRequest.PREFS, label + "_" + key, null);
        if (data == null) {
            return null;
        }
        try {
            return AdHelper.fromJson(new JSONObject(data), AwResultBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void requestConfig(String appId, String appKey, String channelId, String versionName, LayerType type,
            String label, ResultCallback callback) {
        // TYPE_BCLOTH gives "2"; one request per type runs, and a newer one cancels the older.
        String typeKey = String.valueOf(type.getType());
        ServiceRequest old = requests.get(typeKey);
        if (old != null) {
            old.cancel();
        }
        // With label "cfg", appId "a1" and appKey "k9", the cache key is "cfg_a1_k9".
        ServiceRequest request = new ServiceRequest(getApplicationContext(), label + "_" + appId + "_" + appKey,
                callback);
        requests.put(typeKey, request);
        // Keys and values pair by position, so both arrays must keep the same order.
        String[] keys = {"appid", "appkey", "channel", "version", "type", "sdkver", "bundle"};
        String[] values = {appId, appKey, channelId, versionName, typeKey, String.valueOf(SdkGlobals.getVersionCode()),
                getPackageName()};
        request.send(AdHelper.buildRequestParams(ApiUrls.getConfigUrl(), keys, values));
    }
}

/*
 * Receives the config reply from the event service. When it is null and the service is still
 * bound, the config stored under SP_LABEL_CONFIG and appId_appKey takes its place. A config found
 * either way publishes its ip to SdkGlobals and goes to applyConfig, which starts the first round.
 */
package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.report.ResultCallback;
import com.zennorel.android.sdk.state.SdkGlobals;

/**
 * The Scloth's config answer. With none, the last stored config (keyed appId_appKey) is used; with
 * neither, the request fails as ERROR_CONFING.
 */
final class SclothResultListener implements ResultCallback {

    private SclothManager owner;

    SclothResultListener(SclothManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(AwResultBean resultBean) {
        // After a disconnect eventService is null, so no cached config is tried and the request
        // fails.
        if (resultBean == null && owner.eventService != null) {
            resultBean = owner.eventService.getResultBeanByLocalConfig(SclothManager.SP_LABEL_CONFIG,
                    owner.appId + "_" + owner.appKey);
        }
        if (resultBean != null) {
            SdkGlobals.ip = resultBean.getIp();
            owner.applyConfig(resultBean);
        } else if (owner.listener != null) {
            owner.listener.onSclothPreparedFailed(LayerErrorCode.ERROR_CONFING);
        }
    }
}

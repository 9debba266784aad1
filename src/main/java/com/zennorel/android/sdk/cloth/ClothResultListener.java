/*
 * Takes the config result, stores it on ClothManager and copies its IP into SdkGlobals. It then
 * refreshes the round tracker, reloads the providers and runs a round. A null result falls back to
 * the locally stored config. If that is null too, nothing runs and resultBean stays null.
 */
package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.report.ResultCallback;
import com.zennorel.android.sdk.state.SdkGlobals;

final class ClothResultListener implements ResultCallback {

    private ClothManager owner;

    ClothResultListener(ClothManager clothManager) {
        owner = clothManager;
    }

    @Override
    public final void onResult(AwResultBean resultBean) {
        if (resultBean != null) {
            owner.resultBean = resultBean;
            SdkGlobals.ip = resultBean.getIp();
            owner.updateRoundTrackerId();
            owner.reloadProviders();
            owner.runRound();
            return;
        }

        // With no fresh result, falls back to the last stored config, keyed as appId_appKey (e.g.
        // "a" and "b" give "a_b").
        owner.resultBean = owner.eventService.getResultBeanByLocalConfig(ClothManager.SP_LABEL_CONFIG,
                owner.appId + "_" + owner.appKey);
        if (owner.resultBean != null) {
            SdkGlobals.ip = owner.resultBean.getIp();
            owner.updateRoundTrackerId();
            owner.reloadProviders();
            owner.runRound();
        }
    }
}

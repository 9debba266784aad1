/*
 * Receives the config answer from the event service and decides whether a splash round can start.
 * A non-null result replaces the owner's resultBean and the global IP. The roundFinished flag
 * makes sure only the first of this callback and the delayed HANDLE_END_REQUEST message builds the
 * provider queue and calls runRound; whichever arrives later does nothing.
 */
package com.zennorel.android.sdk.cloth;

import com.zennorel.android.sdk.beans.AwResultBean;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.report.ResultCallback;
import com.zennorel.android.sdk.state.SdkGlobals;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * description: service 层请求广告配置回调
 * <p>
 */
final class SplashConfigCallback implements ResultCallback{
    private SplashControl owner;

    SplashConfigCallback(SplashControl owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(AwResultBean bean) {
        // A null result keeps whatever resultBean the cached local config supplied, so a round can
        // still run from the cached config.
        if (bean != null) {

            SdkGlobals.ip = bean.getIp();
            owner.resultBean = bean;
        }

        if(!owner.roundFinished){
            owner.roundFinished = true;

            // When there is no config at all, or its sp value is 1, no round starts and the
            // listener gets ERROR_CONFING, at most once.
            if (owner.resultBean != null
                    && owner.resultBean.getSp() != 1) {
                owner.roundTrackerId = AdHelper.createTrackerId(owner.context, "r");
                AdLog.round("SplashControl", "splash update round tracker id " + owner.roundTrackerId, true);
                owner.reloadProviders();
                owner.runRound();
            } else {
                if (owner.listener != null && !owner.finished) {
                    owner.finished = true;
                    owner.listener.onSplashPreparedFailed(LayerErrorCode.ERROR_CONFING);
                }
            }
        }
    }
}

/*
 * Runs the control's messages on the handler's thread and turns each message code into a control
 * action. START_REQUEST runs another round. END_REQUEST is the config timeout and, if the config
 * answer has not yet started a round, starts one from whatever config is loaded. TIMEOUT fails the
 * splash when nothing was exposed within splashTimeout.
 */
package com.zennorel.android.sdk.cloth;

import android.os.Handler;
import android.os.Message;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * description: 开屏handler
 * <p>
 */
final class SplashHandler extends Handler {
    private SplashControl owner;
    SplashHandler(SplashControl owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case SplashControl.HANDLE_START_REQUEST:
                owner.runRound();
                break;



            case SplashControl.HANDLE_END_REQUEST:

                // Mirrors SplashConfigCallback, and whichever runs first sets roundFinished. Here
                // a missing config, or one with sp equal to 1, is reported as ERROR_NON_CONFING
                // instead of ERROR_CONFING, which tells the timeout path apart from the callback
                // path.
                if(!owner.roundFinished){
                    owner.roundFinished = true;

                    if (owner.resultBean != null && owner.resultBean.getSp() != 1) {
                        owner.roundTrackerId = AdHelper.createTrackerId(owner.context, "r");

                        AdLog.round("SplashControl", "splash update round tracker id " + owner.roundTrackerId, true);

                        owner.reloadProviders();
                        // runRound is called directly here, not through a message, so the first
                        // provider is prepared within this message.
                        owner.runRound();
                    } else {
                        if (owner.listener != null && !owner.finished) {
                            owner.finished = true;
                            owner.listener.onSplashPreparedFailed(LayerErrorCode.ERROR_NON_CONFING);
                        }
                    }
                }
                break;

            // Fires after splashTimeout. It fails the splash unless onExposure already set exposed,
            // which also removes this message.
            case SplashControl.HANDLE_TIMEOUT:
                if (owner.listener != null && !owner.finished && !owner.exposed) {
                    owner.finished = true;
                    owner.listener.onSplashPreparedFailed(LayerErrorCode.ERROR_NON_RESPONSE);
                }
                break;
            default:
                break;
        }

    }
}

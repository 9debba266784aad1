package com.zennorel.android.sdk.cloth;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

    private ClothManager owner;

    MainHandler(ClothManager clothManager) {
        owner = clothManager;
    }

    /**
     * HANDLE_RESET and HANDLE_NEXT, and HANDLE_LOAD once both resultBean and providerQueue exist,
     * end in runRound.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Resets providers and clears the shared item list before continuing.
            case ClothManager.HANDLE_RESET:
                owner.providerQueue.reset();
                owner.getItems().clear();
                owner.updateRoundTrackerId();
                break;
            case ClothManager.HANDLE_NEXT:
                break;
            // While either dependency is missing, this goes to requestConfig (if the service is
            // bound) instead.
            case ClothManager.HANDLE_LOAD:
                if (owner.resultBean != null && owner.providerQueue != null) {
                    break;
                }
                if (owner.eventService != null) {
                    owner.requestConfig();
                }
                return;
            // Unknown message codes are ignored.
            default:
                return;
        }
        owner.runRound();
    }
}

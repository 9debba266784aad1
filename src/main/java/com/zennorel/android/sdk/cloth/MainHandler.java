package com.zennorel.android.sdk.cloth;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

    private ClothManager owner;

    MainHandler(ClothManager clothManager) {
        owner = clothManager;
    }

    /**
     * Messages 4 and 5, and 803 once both resultBean and providerManager exist, end in
     * access$7000.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Resets providers and clears the shared item list before continuing.
            case 4:
                owner.providerManager.reset();
                owner.getItems().clear();
                ClothManager.access$7300(owner);
                break;
            case 5:
                break;
            // While either dependency is missing, this goes to access$7200 (if the service is
            // bound) instead.
            case 803:
                if (owner.resultBean != null && owner.providerManager != null) {
                    break;
                }
                if (owner.eventService != null) {
                    ClothManager.access$7200(owner);
                }
                return;
            // Unknown message codes are ignored.
            default:
                return;
        }
        ClothManager.access$7000(owner);
    }
}

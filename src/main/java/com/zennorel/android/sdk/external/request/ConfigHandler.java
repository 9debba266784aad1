/*
 * Android Handler that turns queued messages into config fetches on its ConfigInfoRequest, reading
 * and writing that owner's stopped and running flags directly. Both branches are tested for every
 * message, and the what 0 branch calls removeMessages(1) on the owner before fetching.
 */
package com.zennorel.android.sdk.external.request;

import android.os.Handler;
import android.os.Message;

final class ConfigHandler extends Handler {
    private ConfigInfoRequest owner;
    
    ConfigHandler(ConfigInfoRequest request) {
        this.owner = request;
    }
    
    @Override
    public final void handleMessage(Message message) {
        // what 1 requests only while not stopped; what 0 always requests
        if (message.what == 1) {
            if (!this.owner.stopped) {
                this.owner.requestConfig();
            }
        }
        if (message.what == 0) {
            this.owner.running = true;
            this.owner.removeMessages(1);
            this.owner.requestConfig();
        }
    }
}

/*
 * Keeps at most one download receiver registered: register creates and registers a receiver only
 * while none is registered, and unregister removes it and clears the flag, so a repeated call of
 * either does nothing.
 */
package com.zennorel.android.sdk.external.api.youmi;

import android.content.Context;

import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.callback.RequestCallback;
import com.zennorel.android.sdk.external.receiver.DownloadReceiver;

public final class DownloadReceiverRegistrar {

    /**
     * Guards against registering twice and unregistering a receiver that is not registered.
     */
    private boolean registered = false;

    private DownloadReceiver receiver;

    public final void unregister(Context context) {
        if (registered && receiver != null) {
            AdParser.unregisterReceiver(context, receiver);
            registered = false;
        }
    }

    public final void register(Context context, RequestCallback callback) {
        if (!registered) {
            this.receiver = new DownloadReceiver(callback);
            // Registration uses the application context rather than the caller's context.
            AdParser.registerDownloadReceiver(context.getApplicationContext(), this.receiver);
            registered = true;
        }
    }
}

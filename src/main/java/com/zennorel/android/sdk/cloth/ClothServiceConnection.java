/*
 * Ties ClothManager to the cloth event service. On connect it stores the service taken from the
 * binder and, if that service is non-null, requests the config. On disconnect it clears both the
 * service and the stored connection.
 */
package com.zennorel.android.sdk.cloth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zennorel.android.sdk.service.AwClothEventService.ServiceBinder;
import com.zennorel.android.sdk.external.logging.AdLog;

final class ClothServiceConnection implements ServiceConnection {

    private ClothManager owner;

    ClothServiceConnection(ClothManager clothManager) {
        owner = clothManager;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // With eventService null, MainHandler's HANDLE_LOAD path skips requestConfig until the
        // service connects again.
        owner.eventService = null;
        owner.serviceConnection = null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        AdLog.logInfo("Bcloth", "bind service success", true);
        // The binder must be an AwClothEventService.ServiceBinder, or the cast throws
        // ClassCastException.
        owner.eventService = ((ServiceBinder) binder).getService();
        if (owner.eventService != null) {
            owner.requestConfig();
        }
    }
}

/*
 * Connects the bound event service to the SclothManager. On connect it stores the service taken
 * from the binder and starts the config request. On disconnect it clears both the service and the
 * connection, which lets start bind again.
 */
package com.zennorel.android.sdk.cloth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.service.AwClothEventService.ServiceBinder;

/**
 * The Scloth's connection to the event service: once bound, the config is requested.
 */
final class SclothServiceConnection implements ServiceConnection {

    private SclothManager owner;

    SclothServiceConnection(SclothManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        AdLog.logInfo("Scloth", "bind service success", true);
        // The binder is cast to AwClothEventService's ServiceBinder, so any other binder throws
        // ClassCastException here.
        owner.eventService = ((ServiceBinder) binder).getService();
        if (owner.eventService != null) {
            owner.requestConfig();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.eventService = null;
        owner.serviceConnection = null;
    }
}

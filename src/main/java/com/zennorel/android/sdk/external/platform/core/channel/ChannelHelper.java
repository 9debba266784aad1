package com.zennorel.android.sdk.external.platform.core.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's channel id, from the manifest meta-data "UMENG_CHANNEL" (the channel key of the Umeng SDK this app
 * carries); null when there is none.
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            // A numeric manifest value comes back as a number; valueOf turns it into text.
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

package com.zennorel.android.sdk.external.core.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad network's stored values (app key, uuid, init answer, screen size, banner interval), in
 * the SDK's preferences file.
 */
public final class PrefsStore {
    /**
     * Changing this name loses every value already stored.
     */
    private static final String FILE = "29b2e3aa7596f75d0fda1f1f56183907";

    private PrefsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** @return the stored text, "" when absent */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** @return the stored number, 0 when absent */
    public static int getNumber(Context context, String key) {
        // A key that holds text makes SharedPreferences throw ClassCastException here.
        return prefs(context).getInt(key, 0);
    }

    /** @return the stored number, def when absent */
    public static int getNumber(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background; a read right after already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}

/*
 * Opens the named private preferences file on each call; a missing key reads as false, and writes
 * go through apply(), so they are saved in the background.
 */
package com.rwz.basemode.util;

import android.content.Context;

/**
 * Values in the SharedPreferences file that is named.
 */
public class SharePreUtil {

    public static boolean getBoolean(String fileName, Context context, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(String fileName, Context context, String key, boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

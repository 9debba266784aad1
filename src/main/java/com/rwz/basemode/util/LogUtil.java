/*
 * Both log levels share one joining step, so any mix of objects becomes a single message.
 */
package com.rwz.basemode.util;

import android.util.Log;

/**
 * Logs its arguments joined by ", " under the tag "LogUtil".
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(Object... msgs) {
        Log.d(TAG, join(msgs));
    }

    public static void e(Object... msgs) {
        Log.e(TAG, join(msgs));
    }

    private static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; msgs != null && i < msgs.length; i++) {
            // Null elements print as "null" and a null array gives an empty message, e.g. ("a", 1)
            // logs "a, 1".
            sb.append(i == 0 ? "" : ", ").append(msgs[i]);
        }
        return sb.toString();
    }
}

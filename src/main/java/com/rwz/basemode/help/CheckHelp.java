package com.rwz.basemode.help;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.valsato.app.R;

/**
 * Guards against repeated taps: a click within 500 ms of the last accepted one, or a page opening
 * within 800 ms of the last, is refused. A clock that restarts (a new process's) starts afresh.
 */
public class CheckHelp {
    private static final long CLICK_INTERVAL = 500;
    private static final long TURN_INTERVAL = 800;
    /**
     * These start values let the first call pass. At now = 0, 0 - (-500) = 500, which is not under
     * 500.
     */
    private static long lastClickTime = -CLICK_INTERVAL;
    private static long lastTurnTime = -TURN_INTERVAL;

    /**
     * Synchronized so that two quick taps on different threads cannot both pass.
     */
    public static synchronized boolean checkClickTime() {
        // elapsedRealtime is unaffected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** As checkClickTime(), and tells the user when a click is refused. */
    public static boolean checkClickTime(Context context) {
        boolean ok = checkClickTime();
        if (!ok && context != null) {
            // The toast is shown only when a click is refused.
            Toast.makeText(context, R.string.no_click_fast, Toast.LENGTH_SHORT).show();
        }
        return ok;
    }

    public static synchronized boolean checkTurnTime() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastTurnTime && now - lastTurnTime < TURN_INTERVAL) {
            return false;
        }
        lastTurnTime = now;
        return true;
    }
}

// Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata, not served): keeps the events
// and page visits the app reports in memory (and in the log) instead of sending them to TalkingData.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TCAgent {
    /** What was reported, oldest first: event ids, and "page_start:NAME" / "page_end:NAME". */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onPageStart(Context context, String pageName) {
        record("page_start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("page_end:" + pageName);
    }

    private static void record(String s) {
        Log.i("TCAgent", s);
        EVENTS.add(s);
    }
}

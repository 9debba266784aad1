// Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata, not served): writes the events
// and page visits the app reports to the log instead of sending them to TalkingData.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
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
    }
}

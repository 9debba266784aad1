/*
 * Acts as the ResultCallback for tracking requests and leaves adapter state untouched, so tracking
 * results show up only in AdLog under the BaiduApiRequest tag.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;

/**
 * 百度跟踪请求日志回调
 */
final class BaiduTrackingLogger implements ResultCallback {
    /**
     * 百度跟踪请求日志回调
     */
    BaiduTrackingLogger() {
    }

    /**
     * Only writes both tracker strings to the debug log.
     */
    @Override
    public final void onResult(String dataTracker, String msgTracker) {
        AdLog.debug("BaiduApiRequest", "baidu api data tracker " + dataTracker, true);
        AdLog.debug("BaiduApiRequest", "baidu api msg tracker " + msgTracker, true);
    }
}

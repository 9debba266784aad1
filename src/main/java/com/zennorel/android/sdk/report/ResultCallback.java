package com.zennorel.android.sdk.report;

import com.zennorel.android.sdk.beans.AwResultBean;

/**
 * Answer of the service's config request: the config, or null when there is none.
 */
public interface ResultCallback {

    /**
     * null for no answer, an unparsable one or a non-zero statuscode.
     */
    void onResult(AwResultBean bean);
}

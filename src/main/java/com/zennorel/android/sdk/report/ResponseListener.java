package com.zennorel.android.sdk.report;

import com.zennorel.android.sdk.beans.Response;

/**
 * Answer of the ad server's request: the parsed response, or null when there is none.
 */
public interface ResponseListener {

    /**
     * null when the request failed or the answer did not parse. An answer with a non-zero
     * statuscode still arrives.
     */
    void onResponse(Response response);
}

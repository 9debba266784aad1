/*
 * Receives the ResultBean from a successful config reply.
 */
package com.zennorel.android.sdk.external.request;

import com.zennorel.android.sdk.external.beans.ResultBean;

public interface ResultListener {
    
    void onResult(ResultBean response);
}

/*
 * ResultCallback whose onResult does nothing, so the response body and status delivered to it are
 * discarded.
 */
package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;

final class SilentResultCallback  implements ResultCallback {

    SilentResultCallback(){
    }

    @Override
    public final void onResult(String result, String status) {
        //noop
    }

}

/*
 * Callbacks an app implements for the Bcloth ad: prepared, or failed with a LayerErrorCode, plus
 * exposure, click and close.
 */
package com.zennorel.android.sdk.publish.listener;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * App-facing callbacks of the Bcloth ad.
 */
public interface IAwBclothListener {

    void onBclothPrepared();

    void onBclothPreparedFailed(LayerErrorCode errorCode);

    void onBclothExposure();

    void onBclothClicked();

    void onBclothClosed();
}

/*
 * Callbacks an app implements for the Scloth ad: prepared, or failed with a LayerErrorCode, plus
 * exposure, click and close.
 */
package com.zennorel.android.sdk.publish.listener;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * App-facing callbacks of the Scloth ad.
 */
public interface IAwSclothListener {

    void onSclothPrepared();

    void onSclothPreparedFailed(LayerErrorCode errorCode);

    void onSclothExposure();

    void onSclothClicked();

    void onSclothClosed();
}

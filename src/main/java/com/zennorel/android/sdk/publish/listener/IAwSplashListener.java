/*
 * Callbacks an app implements for the Splash ad: prepared, or failed with a LayerErrorCode, plus
 * exposure, click and close.
 */
package com.zennorel.android.sdk.publish.listener;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * App-facing callbacks of the Splash ad.
 */
public interface IAwSplashListener {

    void onSplashPrepared();

    void onSplashPreparedFailed(LayerErrorCode errorCode);

    void onSplashExposure();

    void onSplashClicked();

    void onSplashClosed();
}

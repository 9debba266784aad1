/*
 * Callbacks the interstitial sends to the app for request, prepare, show, click, dismiss and the
 * two kinds of failure.
 */
package com.zennorel.android.sdk.external.interstitial;

public interface InterstitialListener {
    void onIntersititialRequest(String location);

    void onIntersititialRequestFailed(String error);

    void onIntersititialShowFailed(String error);

    void onIntersititialShow(String location);

    void onIntersititialClick();

    void onIntersititialDismiss();

    void onIntersititialPrepare(String location);
}

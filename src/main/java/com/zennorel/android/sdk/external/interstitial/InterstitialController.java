/*
 * Public entry point that wraps one ConcreteInterstitial and forwards load, prepare, close, pause,
 * resume and destroy to it. Each call first checks for a null interstitial and, where needed, a
 * null dialog or WebView, so calling before the ad is built does nothing.
 */
package com.zennorel.android.sdk.external.interstitial;

import android.app.Activity;

public final class InterstitialController {
    private BaseInterstitial baseAd;

    /**
     * 根据Activity创建插屏。
     *
     * @param activity     Activity
     */
    public InterstitialController(Activity activity, int isTail, InterstitialListener listener) {
        // The location is empty, so requests from here carry an empty adLocationID.
        this.baseAd = new ConcreteInterstitial(activity, "", isTail, listener);
    }

    /**
     * 请求插屏
     */
    public final void load() {
        if (baseAd != null) {
            baseAd.requestAd();
        }
    }

    public final void prepare() {
        if (baseAd != null) {
            baseAd.onReady();
        }
    }

    /**
     * Closes the shown ad, as its close button does.
     */
    public final void close() {
        // Cancels only a dialog that is showing, so close before show or after closing does
        // nothing.
        if (baseAd != null && baseAd.dialog != null && baseAd.dialog.isShowing()) {
            baseAd.dialog.cancel();
        }
    }

    /** Pauses the ad page with its activity. */
    public final void pause() {
        if (baseAd != null && baseAd.webView != null) {
            baseAd.webView.onPause();
        }
    }

    public final void resume() {
        if (baseAd != null && baseAd.webView != null) {
            baseAd.webView.onResume();
        }
    }

    /**
     * 销毁之前的一些状态
     */
    public final void destroy() {
        if (baseAd != null) {
            baseAd.destroy();
        }
    }
}

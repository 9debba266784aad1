package com.zennorel.android.sdk.external.interstitial;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.external.core.util.net.NetworkChecker;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * The interstitial InterstitialController drives: it parses the ad server's answer, builds the ad
 * view with its close button, loads the ad's markup and reports prepared; onReady shows it.
 */
final class ConcreteInterstitial extends BaseInterstitial implements DialogInterface.OnDismissListener {

    ConcreteInterstitial(Activity activity, String location, int isTail, InterstitialListener listener) {
        super(activity, location, isTail, listener);
    }

    /**
     * A null response means the request got no answer. parseResponse reports its own failures.
     */
    @Override
    protected final void onRequestCompleted(NetworkChecker requestInfo) {
        // An answer arriving after destroy is dropped without any callback.
        if (destroyed) {
            return;
        }
        // Reported before the outcome, so every answer, good or failed, is counted as requested.
        notifyRequested(location);
        String content = requestInfo.getResponse();
        if (content == null) {
            handleRequestFailed(ErrorCode.FAILED_REQUEST_OUTTIME);
            return;
        }
        // On false, parseResponse has already reported the failure.
        if (!parseResponse(content)) {
            return;
        }
        buildAdView();
        // A null dialog means buildAdView could not build the ad view.
        if (dialog == null) {
            handleShowFailed(ErrorCode.FAILED_SHOW_UNPARSING);
            return;
        }
        // The tag carries adData for the web view client.
        webView.setTag(adData);
        webView.setWebViewClient(new InterstitialWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page that finishes after the load timed out does not count as loaded.
                if (!timedOut) {
                    pageLoaded = true;
                }
                super.onPageFinished(view, url);
            }
        });
        dialog.setOnDismissListener(this);
        // ImpressionReporter takes these as the creative and its type.
        ImpressionReporter.load(adData.getClickUrl(), adData.getDuration(), webView);
        // PREPARED only once the view, its client and the dismiss listener are all in place.
        state = AdState.PREPARED;
        notifyPrepared(location);
    }

    /**
     * Shows the prepared ad once; a later show needs a new requestAd.
     */
    @Override
    public final void onReady() {
        // The show call is reported even when nothing can be shown.
        reportShowCall();
        if (state != AdState.PREPARED || dialog == null || destroyed) {
            AdLog.info("IntersititialAD", "插屏未准备完成");
            return;
        }
        // Leaving PREPARED before showing makes a second onReady a no-op.
        state = AdState.NOACTION;
        dialog.show();
        handleShow(location);
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        // A dismiss after destroy reports nothing.
        if (!destroyed) {
            handleDismiss();
        }
    }
}

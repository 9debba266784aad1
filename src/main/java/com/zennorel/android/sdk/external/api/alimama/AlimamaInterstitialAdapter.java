/*
 * Requests a fixed 600x500 creative, loads it into the base's web view and marks it prepared when
 * the page finishes. Exposure and monitor pings wait until the dialog is shown. Coming back to the
 * activity closes a shown dialog, which the base reports as webLayerDismiss and this class passes
 * on as layerClosed.
 */
package com.zennorel.android.sdk.external.api.alimama;

import android.app.Activity;
import android.webkit.WebView;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebInterstitialAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * Interstitial of the alimama network: the creative rendered in a web view; showing pings its
 * monitor URLs.
 */
public final class AlimamaInterstitialAdapter extends WebInterstitialAdapter {
    private static final String TAG = "ALiMaMaInterstitialAdapter";
    private AlimamaRequest req;
    private AlimamaResult result;
    int reqWidth;
    int reqHeight;

    protected AlimamaInterstitialAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    @Override
    protected void init() {
        AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
        // Sized at init, so the fields are set before the first request.
        calculateRequestSize();
        if (req == null) {
            req = new AlimamaRequest(getActivity(), new InterstitialResultCallback(this));
        }
    }

    @Override
    protected void calculateRequestSize() {
        reqWidth = 600;
        reqHeight = 500;
    }

    @Override
    protected void onPreparedWebInterstitial() {
        req.requestAd(getProvider().getKey1(), getProvider().getKey2(), reqWidth, reqHeight);
    }

    final void parseResult(AlimamaResult result) {
        this.result = result;
        if (result.type == CreativeType.TYPE_HTML_URL) {
            web.loadUrl(result.content);
        } else {
            loadData(result.html());
        }
    }

    @Override
    protected void webLayerPrepared(WebView view) {
        // Only marks the layer ready; nothing is counted until the show.
        layerPrepared();
    }

    @Override
    protected void webLayerOnShow() {
        layerExposure();
        // result is the creative last passed to parseResult.
        req.reportMonitor(result);
    }

    @Override
    protected void webLayerClickedAndRequestBrowser(String url) {
        requestSystemBrowser(url);
        layerClicked(upPoint[0], upPoint[1]);
    }

    @Override
    protected void webLayerDismiss() {
        layerClosed();
    }

    @Override
    protected void callOnActivityDestroy() {
        if (req != null) {
            req.cancel();
        }
    }

    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
        // The base dismisses the dialog only when one is showing, so a resume with no shown ad
        // does nothing.
        closeOnResume();
    }
}

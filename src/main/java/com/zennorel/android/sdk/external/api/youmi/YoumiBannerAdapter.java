/*
 * Shows one youmi banner through the web banner base class. The YoumiApiAdapter is created once in
 * init with a load listener and a browser opener; each onPrepareBannerLayer sizes the request and
 * asks for an ad with the provider's two keys. A prepared page is reported as shown and exposed at
 * once. A click reports the touch point before req.click() opens the link and sends event 0.
 */
package com.zennorel.android.sdk.external.api.youmi;

import android.app.Activity;
import android.view.View;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebBannerAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;

/**
 * Banner of the youmi network rendered as HTML; a click opens the ad's link in the browser the
 * provider names.
 */
public final class YoumiBannerAdapter extends WebBannerAdapter {
    private static final String TAG = "YoumiApiBannerLayer";
    YoumiApiAdapter req;
    final AwProviderBean mProvider;
    final Activity mContext;
    private int reqWidth;
    private int reqHeight;

    protected YoumiBannerAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
        mProvider = provider;
        mContext = activity;
    }

    @Override
    protected void init() {
        AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
        if (req == null) {
            req = new YoumiApiAdapter(getActivity(), new BannerLoadListener(this), new BannerBrowserOpener(this));
        }
    }

    @Override
    protected void calculateRequestSize() {
        // Example: SCLOTH_SIZE_728X90 gives 728x90, and every other size falls back to 320x50.
        boolean large = SclothSize == ViewSize.SCLOTH_SIZE_728X90;
        reqWidth = large ? 728 : 320;
        reqHeight = large ? 90 : 50;
    }

    @Override
    protected void onPrepareBannerLayer() {
        // Sizing is redone on every request, so a changed SclothSize is picked up.
        calculateRequestSize();
        req.requestAd(getProvider().getKey1(), getProvider().getKey2(), reqWidth, reqHeight);
    }

    @Override
    protected void webLayerPrepared(View view) {
        layerPrepared(view, false);
        layerExposure();
        req.reportExposure();
    }

    @Override
    protected void webLayerClickedAndRequestBrowser(String url) {
        youmiLayerClick();
    }

    final void youmiLayerClick() {
        layerClicked(upPoint[0], upPoint[1]);
        req.click();
    }

    @Override
    protected void callOnActivityDestroy() {
        if (req != null) {
            // Only the pending ad request is cancelled; report requests already started by send()
            // are not tracked and keep running.
            req.cancel();
        }
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }
}

/*
 * Requests a creative at the banner's size and loads it into the base's web view. On the first
 * finished page it reports the layer prepared, counts an exposure and pings the monitor URLs. init
 * must run before a request, since onPrepareBannerLayer uses the request object it creates.
 */
package com.zennorel.android.sdk.external.api.alimama;

import android.app.Activity;
import android.view.View;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebBannerAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;

/**
 * Banner of the alimama network: the creative rendered in a web view; exposure pings its monitor
 * URLs.
 */
public final class AlimamaBannerAdapter extends WebBannerAdapter {
    private static final String TAG = "ALiMaMaBannerAdapter";
    private AlimamaRequest req;
    private AlimamaResult result;
    private int reqWidth;
    private int reqHeight;

    protected AlimamaBannerAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    @Override
    protected void init() {
        AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
        if (req == null) {
            // Built once; later init calls keep the same request and callback.
            req = new AlimamaRequest(getActivity(), new BannerResultCallback(this));
        }
    }

    @Override
    protected void calculateRequestSize() {
        // The same dp sizes calculateWebSize gives the web view: 728x90 for the large size, 320x50
        // otherwise.
        boolean large = SclothSize == ViewSize.SCLOTH_SIZE_728X90;
        reqWidth = large ? 728 : 320;
        reqHeight = large ? 90 : 50;
    }

    @Override
    protected void onPrepareBannerLayer() {
        calculateRequestSize();
        req.requestAd(getProvider().getKey1(), getProvider().getKey2(), reqWidth, reqHeight);
    }

    final void parseResult(AlimamaResult result) {
        this.result = result;
        if (result.type == CreativeType.TYPE_HTML_URL) {
            // An HTML_URL creative is a page address loaded directly; other types are rendered
            // from html() as data. web must already exist from createWebview.
            web.loadUrl(result.content);
        } else {
            loadData(result.html());
        }
    }

    @Override
    protected void webLayerPrepared(View view) {
        // Exposure and monitor pings follow at once, so a banner counts as seen as soon as its
        // page has loaded.
        layerPrepared(view, false);
        layerExposure();
        req.reportMonitor(result);
    }

    @Override
    protected void webLayerClickedAndRequestBrowser(String url) {
        requestSystemBrowser(url);
        // Uses the point where the finger was last lifted on the web view.
        layerClicked(upPoint[0], upPoint[1]);
    }

    @Override
    protected void callOnActivityDestroy() {
        if (req != null) {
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

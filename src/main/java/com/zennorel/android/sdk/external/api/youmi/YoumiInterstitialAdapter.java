/*
 * Runs one youmi interstitial on the web interstitial base class. init sizes the request at
 * 600x500 and creates the YoumiApiAdapter once, with YoumiLayer as its load listener. It also
 * registers a download listener and a receiver for newly added packages. onPreparedWebInterstitial
 * requests the ad with the provider's two keys, and YoumiLayer then loads the returned HTML.
 * Showing and clicking go to both the base layer and the request object, and activity destroy
 * cancels the request and removes both receivers.
 */
package com.zennorel.android.sdk.external.api.youmi;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebInterstitialAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;

/**
 * Interstitial of the youmi network rendered as HTML. For app ads it follows the download and the
 * install of the advertised package and reports both.
 */
public final class YoumiInterstitialAdapter extends WebInterstitialAdapter {
    private static final String TAG = "YoumiApiInsteritialLayer";
    YoumiApiAdapter req;
    final Activity activity;
    final AwProviderBean mProvider;
    final Activity mContext;
    int reqWidth;
    int reqHeight;
    private final DownloadReceiverRegistrar downloads = new DownloadReceiverRegistrar();
    private PackageInstallReceiver installReceiver;

    protected YoumiInterstitialAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
        this.activity = activity;
        mProvider = provider;
        mContext = activity;
    }

    @Override
    protected void init() {
        AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
        calculateRequestSize();
        if (req == null) {
            // Within this class req is set only here, so init must come before the ad request, the
            // show and the click.
            req = new YoumiApiAdapter(activity, new YoumiLayer(this), new InterstitialClickHandler(this));
        }
        downloads.register(activity, new DownloadStateListener(this));
        // The null check keeps a second init from registering the install receiver twice.
        if (installReceiver == null) {
            installReceiver = new PackageInstallReceiver(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package-added broadcasts carry a package: data URI, so without this scheme the
            // filter would match none of them.
            filter.addDataScheme("package");
            // The receiver is registered on the application context, which is also the context
            // used to unregister it on destroy.
            activity.getApplicationContext().registerReceiver(installReceiver, filter);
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

    @Override
    protected void webLayerPrepared(WebView view) {
        layerPrepared();
    }

    @Override
    protected void webLayerOnShow() {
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
    protected void webLayerDismiss() {
        layerClosed();
    }

    @Override
    protected void callOnActivityDestroy() {
        if (req != null) {
            req.cancel();
        }
        downloads.unregister(activity);
        if (installReceiver != null) {
            activity.getApplicationContext().unregisterReceiver(installReceiver);
            // Cleared so a later init registers a fresh receiver.
            installReceiver = null;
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
        closeOnResume();
    }
}

/*
 * Handles URL opens from a Youmi interstitial ad: a non-empty URL is opened in the built-in or the
 * system browser depending on the provider's browser type, while an empty or null URL closes the
 * interstitial through the adapter's closeOnResume.
 */
package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.api.gdtmob.UrlOpenCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;

final class InterstitialClickHandler implements UrlOpenCallback {

    private YoumiInterstitialAdapter adapter;

    InterstitialClickHandler(YoumiInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void openUrl(String url) {
        AdLog.logError("YoumiApiInsteritialLayer", "下载11", true);
        if (BannerView.isNotEmpty(url)) {
            // Only browser type "1" uses the built-in browser; a missing provider or any other value
            // goes to the system browser.
            if (this.adapter.mProvider == null
                    || !this.adapter.mProvider.getBrowserType().trim()
                    .equals("1")) {
                this.adapter.requestSystemBrowser(url);
            } else {
                BrowserOpener.open(this.adapter.mContext, url, null);
            }
        } else {
            // There is no URL to open, so the ad is closed instead of launching any browser.
            this.adapter.closeOnResume();
        }
    }
}

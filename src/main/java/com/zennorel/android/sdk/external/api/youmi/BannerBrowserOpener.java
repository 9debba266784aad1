package com.zennorel.android.sdk.external.api.youmi;

import com.zennorel.android.sdk.external.api.gdtmob.UrlOpenCallback;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;

final class BannerBrowserOpener implements UrlOpenCallback {

    private YoumiBannerAdapter adapter;

    BannerBrowserOpener(YoumiBannerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void openUrl(String url) {
        // Only a provider whose trimmed browser type is exactly "1" uses the built-in browser; a
        // missing provider falls back to the system browser.
        if (null == this.adapter.mProvider || !this.adapter.mProvider.getBrowserType().trim()
                .equals("1"))
        {
            this.adapter.requestSystemBrowser(url);
            return;
        }
        BrowserOpener.open(this.adapter.mContext, url, null);
    }
}

/*
 * Receives the fetched ad markup for a banner adapter and either renders it in a webview or
 * reports a failure.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * 百度横幅广告加载完成监听返回
 */
final class BaiduBannerLoadCallback implements EventCallback {
    private BaiduBannerAdapter adapter;

    BaiduBannerLoadCallback(BaiduBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(String s, LayerErrorCode resultCode) {
        // The string is loaded as-is, and the web size is computed before the webview is created
        // and filled.
        if (BannerView.isNotEmpty(s)) {
            adapter.calculateWebSize();
            adapter.createWebview(null);
            adapter.loadData(s);
        } else {
            // For null or empty markup, the incoming code, such as no-fill, is passed on
            // unchanged.
            adapter.layerPreparedFailed(resultCode);
        }
    }
}

/*
 * Handles the fetched result for an interstitial adapter. The string is parsed as JSON, its html
 * value is rendered in a webview, and its impTracker entries are appended to the adapter's list.
 * An empty result passes the given error code on, and malformed JSON is logged and reported as an
 * internal error.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.core.AdParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度插页式广告加载完成监听返回
 */
final class BaiduInterstitialLoadCallback implements EventCallback {

    private BaiduInterstitialAdapter adapter;

    /**
     * 百度插屏广告回调
     */
    BaiduInterstitialLoadCallback(BaiduInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(String s, LayerErrorCode resultCode) {
        if (BannerView.isNotEmpty(s)) {
            try {
                //得到json
                JSONObject objResp = new JSONObject(s);

                // A missing html key yields an empty string, and that empty string is still
                // loaded.
                String html = AdParser.optString(objResp, "html", "");

                JSONArray impTracker = AdParser.optJSONArray(objResp, "impTracker");
                // Trackers are added to whatever the list already holds. A missing or empty array
                // adds nothing.
                if (impTracker != null && impTracker.length() > 0) {
                    for (int i = 0; i < impTracker.length(); i++) {
                        adapter.impTracker.add(impTracker.getString(i));
                    }
                }

                // Sizing uses the requested width and height in dip, unlike the banner path, which
                // calls the no-argument calculateWebSize.
                adapter.calculateWebSize(adapter.reqWidthDip, adapter.reqHeightDip);
                adapter.createWebview(null);
                adapter.loadData(html);
            } catch (JSONException e) {
                AdLog.error("BaiduApiInterstitialAdapter", "", e, true);
                adapter.layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
            }
        } else {
            adapter.layerPreparedFailed(resultCode);
        }
    }
}

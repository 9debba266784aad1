/*
 * Runs a baidu interstitial. onPreparedWebInterstitial clears the trackers, asks for a 300x250 dp
 * slot converted to pixels and starts a BaiduRequestTask, which calls back through
 * formBaiduApiHtml and notifyResult. formBaiduApiHtml packs the first ad's page and impression
 * URLs into one JSON string that loadCallback passes on. Loading only marks the layer prepared;
 * exposure and the trackers wait for webLayerOnShow, and closing and destroying report the close
 * and cancel the task.
 */
package com.zennorel.android.sdk.external.api.baidu;

import android.app.Activity;
import android.webkit.WebView;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebInterstitialAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interstitial of the baidu network: the first ad of the protobuf reply, handed on as
 * {"html", "impTracker"} and rendered in a web view; the trackers are sent when it is shown.
 */
public final class BaiduInterstitialAdapter extends WebInterstitialAdapter implements BaiduBaseAdapter {
    private static final String TAG = "BaiduApiInterstitialAdapter";
    /**
     * Cleared before each request; this class only reads it, in webLayerOnShow.
     */
    final List<String> impTracker = new ArrayList<String>();
    /**
     * Requested size in dp; the pixel values are truncated, for example density 2.0 gives 600x500
     * and density 1.33 gives 399x332.
     */
    int reqWidthDip = 300;
    int reqHeightDip = 250;
    private final BaiduInterstitialLoadCallback loadCallback = new BaiduInterstitialLoadCallback(this);
    private BaiduRequestTask task;

    protected BaiduInterstitialAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    @Override
    protected void init() {
        AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
    }

    @Override
    protected void calculateRequestSize() {
    }

    @Override
    protected void onPreparedWebInterstitial() {
        // Clearing here keeps trackers of a previous ad from being sent for the next one.
        impTracker.clear();
        float density = getContext().getResources().getDisplayMetrics().density;
        BaiduAdRequest request = BaiduBaseAdapter.buildRequest(getContext(), getProvider().getKey1(),
                getProvider().getKey2(), (int) (reqWidthDip * density), (int) (reqHeightDip * density));
        task = new BaiduRequestTask(this);
        task.execute((Object[]) new BaiduAdRequest[]{request});
    }

    @Override
    public String formBaiduApiHtml(BaiduApiResponse response) {
        BaiduAdResponse ad = response.getAds(0);
        try {
            // The page and its trackers travel as one string, for example
            // {"html":"<html>…","impTracker":["u1","u2"]}.
            return new JSONObject().put("html", BaiduBaseAdapter.adHtml(ad))
                    .put("impTracker", new JSONArray(ad.getMeta().urls)).toString();
        } catch (JSONException e) {
            // A JSON failure yields null instead of a page.
            return null;
        }
    }

    @Override
    public void notifyResult(String html, LayerErrorCode code) {
        loadCallback.onResult(html, code);
    }

    @Override
    protected void webLayerPrepared(WebView view) {
        // Only prepared here; exposure is reported when the interstitial is shown.
        layerPrepared();
    }

    @Override
    protected void webLayerOnShow() {
        layerExposure();
        // Sends every URL impTracker holds at that moment, on each show.
        BaiduBaseAdapter.sendTrackers(getContext(), impTracker);
    }

    @Override
    protected void webLayerClickedAndRequestBrowser(String url) {
        requestSystemBrowser(url);
        // The landing page is opened in the system browser before the click is reported.
        layerClicked(upPoint[0], upPoint[1]);
    }

    @Override
    protected void webLayerDismiss() {
        layerClosed();
    }

    @Override
    protected void callOnActivityDestroy() {
        if (task != null) {
            // task stays null until the first request, hence the check.
            task.cancel(true);
        }
    }

    public boolean onActivityBackPressed() {
        // Returning false leaves the back press unhandled by this adapter.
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

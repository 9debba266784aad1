/*
 * Runs a baidu banner. onPrepareBannerLayer builds a request sized for the slot and starts a
 * BaiduRequestTask, which calls back through formBaiduApiHtml and notifyResult. formBaiduApiHtml
 * keeps the first ad's impression URLs and returns its page, and loadCallback passes the result
 * on. Once the web view holds the page, the adapter reports prepare and exposure and sends the
 * kept trackers; destroying the activity cancels the running task.
 */
package com.zennorel.android.sdk.external.api.baidu;

import android.app.Activity;
import android.view.View;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.adapter.web.WebBannerAdapter;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of the baidu network: the first ad of the protobuf reply rendered in a web view; its
 * impression trackers are sent when it is shown.
 */
public final class BaiduBannerAdapter extends WebBannerAdapter implements BaiduBaseAdapter {
    private static final String TAG = "BaiduApiBannerAdapter";
    private final BaiduBannerLoadCallback loadCallback = new BaiduBannerLoadCallback(this);
    /**
     * Replaced in formBaiduApiHtml and read in webLayerPrepared, so it holds the trackers of the
     * last ad parsed.
     */
    private final List<String> impTracker = new ArrayList<String>();
    private BaiduRequestTask task;

    protected BaiduBannerAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    @Override
    protected void init() {
        AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
    }

    /**
     * Left empty because onPrepareBannerLayer chooses the size itself.
     */
    @Override
    protected void calculateRequestSize() {
    }

    @Override
    protected void onPrepareBannerLayer() {
        // Example: a 728x90 slot asks for 728x90 dp converted to pixels; any other slot asks for
        // 320x50 dp, for example 640x100 pixels when one dp is two pixels.
        boolean large = SclothSize == ViewSize.SCLOTH_SIZE_728X90;
        BaiduAdRequest request = BaiduBaseAdapter.buildRequest(getContext(), getProvider().getKey1(),
                getProvider().getKey2(), WindowSizeUtils.dip2px(getContext(), large ? 728 : 320),
                WindowSizeUtils.dip2px(getContext(), large ? 90 : 50));
        task = new BaiduRequestTask(this);
        // The cast passes the array as the varargs array itself rather than as a single element.
        task.execute((Object[]) new BaiduAdRequest[]{request});
    }

    @Override
    public String formBaiduApiHtml(BaiduApiResponse response) {
        // Only the first ad is used, and the tracker list is cleared first so URLs of an earlier
        // ad are not sent again.
        BaiduAdResponse ad = response.getAds(0);
        impTracker.clear();
        impTracker.addAll(ad.getMeta().urls);
        return BaiduBaseAdapter.adHtml(ad);
    }

    @Override
    public void notifyResult(String html, LayerErrorCode code) {
        loadCallback.onResult(html, code);
    }

    @Override
    protected void webLayerPrepared(View view) {
        layerPrepared(view, false);
        // Exposure is reported as soon as the page is ready, and the impression trackers are sent
        // right after it.
        layerExposure();
        BaiduBaseAdapter.sendTrackers(getContext(), impTracker);
    }

    @Override
    protected void webLayerClickedAndRequestBrowser(String url) {
        requestSystemBrowser(url);
        // The landing page is opened in the system browser before the click is reported.
        layerClicked(upPoint[0], upPoint[1]);
    }

    @Override
    protected void callOnActivityDestroy() {
        // task stays null until the first request, hence the check.
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }
}

/*
 * Watches the ad WebView's page loads and link clicks. Each page start posts a TimeoutRunnable on
 * the owner's handler, which reports a show failure if the page is not marked loaded within 7.5 s.
 * A qualifying navigation counts as an ad click: the dialog closes, the click is reported, and the
 * ad's click type decides between download, built-in browser and system browser.
 */
package com.zennorel.android.sdk.external.interstitial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorel.android.sdk.external.core.config.DebugFlag;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;
import com.zennorel.android.sdk.utils.device.NetworkUtils;

public class InterstitialWebViewClient extends WebViewClient {


    /**
     * Package-visible so DownloadConfirmCallback can reach the interstitial's activity.
     */
    BaseInterstitial owner;
    protected boolean pageLoaded;
    protected boolean timedOut;
    private TimeoutRunnable timeout;

    protected InterstitialWebViewClient(BaseInterstitial owner) {
        this.owner = owner;
    }

    /**
     * Does nothing once pageLoaded is true; otherwise sets timedOut, stops loading and reports
     * FAILED_SHOW_OUTTIME, which also resets the owner's state.
     */
    public final void onLoadTimeout(WebView webView) {
        if (!pageLoaded) {
            this.timedOut = true;
            webView.stopLoading();
            AdLog.info("IntersititialAD", "插屏加载超时");
            owner.handleShowFailed(ErrorCode.FAILED_SHOW_OUTTIME);
        }
    }

    @Override
    public void onPageStarted(WebView wb, String url, Bitmap fav) {
        // Each page start resets both flags and replaces the earlier page's timeout with its own
        // 7.5 s one.
        pageLoaded = false;
        timedOut = false;
        owner.handler.removeCallbacks(timeout);
        timeout = new TimeoutRunnable(this, wb);
        owner.handler.postDelayed(timeout, 7500);
        super.onPageStarted(wb, url, fav);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdData data = (AdData) view.getTag();
        // With rewardType 0 every navigation is a click and its URL is saved as the impression
        // URL, which case 3 later opens; otherwise only URLs with the clickFlag marker count, and
        // all others are blocked by returning true.
        if (data.getRewardType() == 0) {
            AdLog.info("IntersititialAD", "服务器无法处理，跳转地址为：" + url);
            data.setImpressionUrl(url);
        } else if (url.contains("clickFlag=zplay")) {
            AdLog.info("IntersititialAD", "检测到跳转 url=" + url);
        } else {
            return true;
        }

        // The dialog closes before the click is reported and the target opened.
        owner.dialog.cancel();
        owner.handleClick();

        int type = data.getClickType();
        // With the debug flag on, downloads open in the system browser instead.
        if (DebugFlag.getEnabled() && type == 1) {
            type = 3;
        }

        // Click types other than 1, 2 and 3 open nothing but still count as a reported click.
        switch (type) {
            case 1:
                if (NetworkUtils.isNetworkAvailable(owner.activity)) {
                    AdLog.info("IntersititialAD", "点击下载");
                    AdHelper.download(owner.activity, data, false);
                } else {
                    // Offline, the user is asked first; DownloadConfirmCallback downloads on yes
                    // and opens the landing page on no.
                    BrowserOpener.showDownloadConfirm(owner.activity, new DownloadConfirmCallback(this, data));
                }
                break;
            case 2:
                BrowserOpener.openInBuiltBrowser(owner.activity, data, null);
                break;
            case 3:
                Uri uri = Uri.parse(data.getImpressionUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // If no app can handle the intent, the built-in browser opens the ad instead.
                    owner.activity.startActivity(intent);
                } catch (Exception e) {
                    AdLog.info("IntersititialAD", "无法调用系统浏览器，改用内置浏览器");
                    BrowserOpener.openInBuiltBrowser(owner.activity, data, null);
                }
                break;
        }

        return true;
    }
}

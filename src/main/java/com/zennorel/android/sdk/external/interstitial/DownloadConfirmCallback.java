/*
 * Handles the answer to the download prompt that InterstitialWebViewClient shows when a download
 * click finds no network. Confirming starts the download anyway; declining opens the ad's landing
 * page instead. The activity is reached through the web view client's owner interstitial.
 */
package com.zennorel.android.sdk.external.interstitial;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.media.ui.dialog.ConfirmCallback;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;

final class DownloadConfirmCallback implements ConfirmCallback {
    private final AdData adData;
    private InterstitialWebViewClient owner;

    DownloadConfirmCallback(InterstitialWebViewClient interstitialWebViewClient, AdData data) {
        this.owner = interstitialWebViewClient;
        this.adData = data;
    }

    @Override
    public final void onConfirm(boolean result) {
        if (result) {
            AdLog.info("IntersititialAD", "点击下载");
            AdHelper.download(owner.owner.activity, adData, false);
        } else {
            BrowserOpener.openLandingPage(owner.owner.activity, adData);
        }
    }
}

/*
 * Reports download events for a Youmi interstitial ad through the adapter's request object: event
 * 1 when a download starts, and events 2 and 3 once the finished file's package is tracked. The
 * package name comes from parsing the downloaded archive and is looked up in
 * YoumiApiAdapter.adMap, which maps package names to tracking ids.
 */
package com.zennorel.android.sdk.external.api.youmi;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.callback.RequestCallback;

final class DownloadStateListener implements RequestCallback {

    /**
     * Kept between calls, so a success with an empty path reuses the package name from the
     * previous download.
     */
    private String packageName;

    private YoumiInterstitialAdapter adapter;

    DownloadStateListener(YoumiInterstitialAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public final void onRequestStart() {
        if (this.adapter.req != null) {
            this.adapter.req.reportEvent(1);// 上报下载开始
            Log.d("YoumiApiInsteritialLayer", "下载上报");
        }
    }

    @Override
    public final void onRequestSuccess(String localPath) {
        Log.d("YoumiApiInsteritialLayer", "path = " + localPath);
        if (BannerView.isNotEmpty(localPath)) {

            // Reads the package name from the archive at localPath; a file that cannot be parsed
            // as a package yields null.
            PackageInfo packageInfo = this.adapter.activity.getPackageManager()
                    .getPackageArchiveInfo(localPath,
                            PackageManager.GET_ACTIVITIES);
            packageName = packageInfo == null ? null : packageInfo.packageName;
            Log.d("YoumiApiInsteritialLayer", "packageName = " + packageName);
        }
        // Without an entry for the package in the shared map, no completion event is reported.
        if (YoumiApiAdapter.adMap.containsKey(packageName)) {
            String trackid = YoumiApiAdapter.adMap.get(packageName);

            // Events 2 and 3 are both sent with the same tracking id, each only when a request
            // object exists and the id is non-empty.
            if (this.adapter.req != null
                    && BannerView.isNotEmpty(trackid)) {
                this.adapter.req.reportTrackedEvent(2, trackid);// 上报下载完成
                Log.d("YoumiApiInsteritialLayer", "下载完成上报");
            }

            if (this.adapter.req != null
                    && BannerView.isNotEmpty(trackid)) {
                this.adapter.req.reportTrackedEvent(3, trackid);// 上报下载完成
                Log.d("YoumiApiInsteritialLayer", "下载完成上报");
            }
        }
    }
}

/*
 * Listens for package broadcasts and, when an app whose package name is a key in
 * YoumiApiAdapter.adMap is added, reports install event 4 with that package's tracking id through
 * the interstitial adapter's request object.
 */
package com.zennorel.android.sdk.external.api.youmi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class PackageInstallReceiver extends BroadcastReceiver {

    private YoumiInterstitialAdapter adapter;

    PackageInstallReceiver(YoumiInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 接收安装广播
        String action = intent.getAction();
        // The package name is the scheme-specific part of the intent's data URI, e.g.
        // package:com.example.app gives com.example.app.
        String packageName = intent.getData().getSchemeSpecificPart();
        // Looked up before the action check so it can be logged; it is null when the package is
        // not tracked.
        String trackid = YoumiApiAdapter.adMap.get(packageName);
        Log.d("YoumiApiInsteritialLayer", "action = " + action
                + "packageName = " + packageName);
        Log.d("YoumiApiInsteritialLayer", "YoumiApiRequest.adMap = "
                + YoumiApiAdapter.adMap.toString());
        Log.d("YoumiApiInsteritialLayer", "trackid = "
                + trackid);
        // Any other action is only logged.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            //敲定是自己

            //通知SDK
            if (YoumiApiAdapter.adMap.containsKey(packageName)) {
                if (adapter.req != null) {
                    adapter.req.reportTrackedEvent(4,
                            trackid);// 上报安装完成
                    Log.d("YoumiApiInsteritialLayer", "安装上报");
                }
            }
        }
    }
}

package com.zennorel.android.sdk.external.api.baidu;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.utils.handler.CacheManager;
import com.zennorel.android.sdk.utils.http.HttpTask;

import java.util.List;
import java.util.Map;

/**
 * What the baidu banner and interstitial adapters share with BaiduRequestTask: turning the
 * protobuf reply into the text the adapter loads, and taking the result back. The statics build
 * the request, render one ad and send its impression trackers.
 */
interface BaiduBaseAdapter {

    String formBaiduApiHtml(BaiduApiResponse response);

    void notifyResult(String html, LayerErrorCode code);

    /** The request for one slot of width x height pixels, with the device location when known. */
    static BaiduAdRequest buildRequest(Context context, String appId, String adslotId, int width, int height) {
        BaiduAdRequestBuilder builder = BaiduAdRequest.newBuilder().setAppId(appId).setAdslotId(adslotId)
                .setWidth(width).setHeight(height);
        // With no known location, field 5 is left out of the request.
        Location location = CacheManager.getInstance().getLocation(context);
        if (location != null) {
            // The coordinates are stored as WGS84.
            builder.setGps(GeoPoint.newBuilder().setCoordSystem(CoordSystem.WGS84)
                    .setLatitude(location.getLatitude()).setLongitude(location.getLongitude()).buildChecked());
        }
        return builder.buildChecked();
    }

    /**
     * One ad as a page linking to its landing page: the first image (URL bytes) for image ads,
     * else the title and description.
     */
    static String adHtml(BaiduAdResponse ad) {
        AdMaterial meta = ad.getMeta();
        String body;
        // Needs a non-TEXT type and at least one image. Otherwise the ad falls back to its
        // HTML-escaped title and description.
        if (meta.getType() != AdType.TEXT && !meta.images.isEmpty()) {
            // Image URLs arrive as bytes and are decoded as UTF-8.
            body = "<img src=\"" + meta.getImage(0).toStringUtf8() + "\" style=\"width:100%;height:100%\"/>";
        } else {
            body = "<b>" + TextUtils.htmlEncode(ad.getTitle()) + "</b><br/>" + TextUtils.htmlEncode(meta.getDescription());
        }
        return "<html><body style=\"margin:0\"><a href=\"" + meta.getLandingPage() + "\">" + body
                + "</a></body></html>";
    }

    /** GETs each impression tracker URL; the replies are only logged. */
    static void sendTrackers(Context context, List<String> urls) {
        // One request per tracker URL. An empty list sends nothing.
        for (String url : urls) {
            new HttpTask(context, new BaiduTrackingLogger(), false, false)
                    .executeAsync(new Map[]{AdHelper.buildRequestParams(url, null, null)});
        }
    }
}

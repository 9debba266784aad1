/*
 * Sends the ad request to the remote promotions endpoint and holds the state an adapter needs for
 * one ad: the running HTTP task and the beacon URLs of the last reply. requestAd posts
 * asynchronously with a JSON content type. PubnativeResponseListener then uses parseAds to hand
 * the ad list to the EventCallback and parseBeacons to store tracking URLs. sendBeacons fires
 * those URLs once the adapter shows the ad.
 */
package com.zennorel.android.sdk.external.api.pubnative;

import android.content.Context;
import android.os.Build;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.api.ApiEntry;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.utils.http.HttpTask;
import com.zennorel.android.sdk.external.publish.enumbean.AdType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PubnativeRequest extends ApiEntry {
	private Context context;
	EventCallback listener;
	private String[] beaconUrls;
	private HttpTask requestTask;

	PubnativeRequest(Context context, EventCallback listener, AdType adType) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Returns the "ads" array serialized back to JSON text, or null if the body is not a JSON
	 * object or lacks that array; PubnativeResponseListener reports null as ERROR_INTERNAL.
	 */
	static String parseAds(String jsonData) {
		String adsStr = null;
		try {
			JSONObject respJson = new JSONObject(jsonData);
			JSONArray adsArray = respJson.getJSONArray("ads");
			adsStr = adsArray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adsStr;
	}

	/**
	 * Replaces beaconUrls with the url of each beacon of the first ad. A beacon without url leaves
	 * a null slot. A failure before the new array is built keeps the previous list.
	 */
	protected final String parseBeacons(String jsonData) {
		try {
			JSONObject respJsonObject = new JSONObject(jsonData);
			JSONArray adsArray = respJsonObject.getJSONArray("ads");
			JSONObject adObject = adsArray.getJSONObject(0);
			JSONArray beaconsArray = adObject.getJSONArray("beacons");
			beaconUrls = new String[beaconsArray.length()];
			for (int i = 0; i < beaconsArray.length(); i++) {
				try {
					beaconUrls[i] = beaconsArray.getJSONObject(i).getString("url");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	final void cancel() {
		if (requestTask != null) {
			requestTask.cancelTask();
		}
	}

	/**
	 * Each URL is requested by its own HttpTask, created with no result callback.
	 */
	public final void sendBeacons(Context context) {
		// no beacons were parsed from the response
		if (beaconUrls == null) {
			return;
		}
		for (String beaconUrl : beaconUrls) {
			HttpTask task = new HttpTask(context, null, false, false);
			task.executeAsync(AdHelper.buildRequestParams(beaconUrl, null, null));
		}
	}

	final void requestAd(String appToken, String deviceType, String gaid) {
		if (gaid == null) {
			gaid = "";
		}
		Map<String, Object> httpPostParams;
		// With no advertising ID the only extra parameter is no_user_id set to 1. Both branches
		// ask for one ad with an 80x80 icon and 1200x627 banners.
		if (gaid.equals("")) {
			httpPostParams = AdHelper.buildRequestParams("https://api.pubnative.net/api/partner/v2/promotions/native",
					new String[] { "app_token", "bundle_id", "android_advertiser_id", "icon_size", "os", "device_model",
							"os_version", "locale", "portrait_banner_size", "device_type", "ad_count", "no_user_id",
							"banner_size" },
					new String[] { appToken, context.getPackageName(), gaid, "80x80", "android", Build.MODEL,
							Build.VERSION.RELEASE, Locale.getDefault().toString(), "1200x627", deviceType, "1",
							"1", "1200x627" });
		} else {
			httpPostParams = AdHelper.buildRequestParams("https://api.pubnative.net/api/partner/v2/promotions/native",
					new String[] { "app_token", "bundle_id", "android_advertiser_id", "icon_size", "banner_size", "os",
							"device_model", "os_version", "locale", "portrait_banner_size", "device_type",
							"ad_count" },
					new String[] { appToken, context.getPackageName(), gaid, "80x80", "1200x627", "android",
							Build.MODEL, Build.VERSION.RELEASE, Locale.getDefault().toString(), "1200x627", deviceType,
							"1" });
		}
		// A task still running is cancelled before being replaced, so requestTask always holds the
		// latest task for cancel.
		if (requestTask != null) {
			requestTask.cancelTask();
		}
		requestTask = new HttpTask(context, new PubnativeResponseListener(this), false, false);
		{
			Map<String, String> httpPostHeader = new HashMap<String, String>();
			httpPostHeader.put("Content-Type", "application/json");
			requestTask.setHeaders(httpPostHeader);
		}
		requestTask.executeAsync(new Map[] { httpPostParams });
	}
}

/*
 * Talks to the gdt ad API for one layer. requestAd sends the slot, app and device details, and
 * handleAdResponse parses a reply, keeps the first ad's click, impression and conversion URLs and
 * passes an image page, or null with an error code, to eventCallback. reportExposure, click and
 * reportEvent send those kept URLs, and send skips any that is null or empty, so the reports do
 * nothing until a reply with those URLs has been parsed. Only the ad request task is kept, so
 * cancel stops that request alone.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import android.content.Context;
import android.os.Build;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.utils.http.HttpTask;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests one ad, turns it into HTML for the layer and sends the ad's exposure, click and
 * download event reports. The click reply names the link to open and the click id that later
 * download events carry.
 */
final class GdtApiRequest {
	private static final String TAG = "GdtApiRequest";
	private static final String AD_URL = "https://gdt.example/api/ad";

	final EventCallback eventCallback;
	final UrlOpenCallback urlOpener;
	/** from the click reply; sent with each download event */
	String clickId = "";
	/**
	 * Held as the application context, so running HTTP tasks do not keep the activity referenced.
	 */
	private final Context context;
	/**
	 * Only the ad request is kept; report tasks are started and not tracked.
	 */
	private HttpTask adTask;
	/**
	 * Null until a reply with click_url is parsed; click does nothing until then.
	 */
	private String clickUrl;
	private String exposureUrl;
	private String conversionUrl;

	GdtApiRequest(Context context, EventCallback eventCallback, UrlOpenCallback urlOpener) {
		this.context = context.getApplicationContext();
		this.eventCallback = eventCallback;
		this.urlOpener = urlOpener;
	}

	void requestAd(String appId, String posId, int width, int height) {
		Map<String, Object> params = AdHelper.buildRequestParams(AD_URL,
				new String[] { "appid", "posid", "w", "h", "os", "osv", "model", "imei", "androidid", "nt" },
				new String[] { appId, posId, String.valueOf(width), String.valueOf(height), "android",
						Build.VERSION.RELEASE, Build.MODEL, BannerView.getImei(context),
						BannerView.getAndroidId(context), String.valueOf(BannerView.getNetworkType(context)) });
		// Stops a request still running before starting the new one, so only the latest reply is
		// expected.
		cancel();
		adTask = new HttpTask(context, new ApiRequestErrorListener(this), false, false);
		adTask.executeAsync(new Map[] { params });
	}

	/**
	 * The reply is {"ret":0,"data":{"list":[{"img_url","click_url","impression_url","conversion_url"}]}};
	 * the first ad becomes an image page linking to its click URL.
	 */
	void handleAdResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject data = AdParser.optJSONObject(json, "data");
			JSONArray list = AdParser.optJSONArray(data, "list");
			// A missing ret (read as -1), a non-zero ret or an empty list counts as no fill; for
			// example {"ret":0,"data":{"list":[]}} gives ERROR_NO_FILL.
			if (AdParser.optInt(json, "ret", -1) != 0 || list == null || list.length() == 0) {
				notifyFailed(LayerErrorCode.ERROR_NO_FILL);
				return;
			}
			JSONObject ad = list.getJSONObject(0);
			// The URLs are stored before the image check, so a reply without an image still
			// replaces the previous ad's URLs.
			clickUrl = AdParser.optString(ad, "click_url", null);
			exposureUrl = AdParser.optString(ad, "impression_url", null);
			conversionUrl = AdParser.optString(ad, "conversion_url", null);
			String img = AdParser.optString(ad, "img_url", null);
			// Without an image there is nothing to render, so it counts as no fill.
			if (img == null) {
				notifyFailed(LayerErrorCode.ERROR_NO_FILL);
				return;
			}
			eventCallback.onResult(AdParser.buildInterstitialHtml(img, clickUrl), LayerErrorCode.CODE_SUCCESS);
		} catch (JSONException e) {
			AdLog.error(TAG, "gdt api response unreadable", e);
			notifyFailed(LayerErrorCode.ERROR_INTERNAL);
		}
	}

	void notifyFailed(LayerErrorCode code) {
		eventCallback.onResult(null, code);
	}

	void reportExposure() {
		send(exposureUrl, null, null, new ExposureReportListener());
	}

	/** The click report answers with the link to open (ApiResponseListener). */
	void click() {
		send(clickUrl, null, null, new ApiResponseListener(this));
	}

	/** Download events: 5 started, 7 finished. */
	void reportEvent(int action) {
		// clickId stays empty until the click reply sets it; for example a download start before
		// any click reply sends clickid "" and action "5".
		send(conversionUrl, new String[] { "clickid", "action" }, new String[] { clickId, String.valueOf(action) },
				new EmptyResponseListener());
	}

	private void send(String url, String[] keys, String[] values, ResultCallback callback) {
		// Absent URLs are skipped silently, so reports made before a parsed reply send nothing.
		if (url == null || url.length() == 0) {
			return;
		}
		new HttpTask(context, callback, false, false)
				.executeAsync(new Map[] { AdHelper.buildRequestParams(url, keys, values) });
	}

	void cancel() {
		// Only the ad request task can be cancelled; reports already started keep running.
		if (adTask != null) {
			adTask.cancelTask();
		}
	}
}

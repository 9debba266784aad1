/*
 * Builds and sends one ad request, plus its follow-up tracking reports, over HttpTask. sendRequest
 * gathers device, network and app values and signs a subset with the secret key. It then pairs
 * each value with PARAM_NAMES by position and starts an async task whose result reaches
 * AdviewResponseHandler. That handler calls parseResponse or notifyListener, and parseResponse
 * passes the first ad object or an error code to the EventCallback given at construction. Only the
 * latest ad request task is kept, so cancel affects that task alone.
 */
package com.zennorel.android.sdk.external.api.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.AdIdHelper;
import com.zennorel.android.sdk.external.logging.crypto.SignUtils;
import com.zennorel.android.sdk.utils.http.HttpTask;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.publish.enumbean.AdType;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.core.media.AdHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdviewRequest {
	/**
	 * 请求参数名，顺序与参数值一一对应
	 */
	private static final String[] PARAM_NAMES = { "n", "appid", "pt", "html5",
			"posId", "w", "h", "ip", "os", "bdr", "tp", "brd", "sw", "sh", "deny",
			"sn", "nt", "tab", "nop", "andid", "ua", "tm", "pack", "time",
			"bssid", "ssid", "iccid", "gd", "token" };

	/**
	 * Reset on each sendRequest and used only to choose html5.
	 */
	private boolean hasPositionId = false;

	private EventCallback listener;
	private Activity activity;
	private Context appContext;
	private AdType adType;

	private HttpTask requestTask;

	public AdviewRequest(Activity activity, EventCallback callback,
			AdType adType) {
		this.activity = activity;
		// The application context serves the device lookups; the Activity is kept for the package
		// name, tablet check, real screen size and HttpTask.
		this.appContext = activity.getApplicationContext();
		listener = callback;
		this.adType = adType;
	}

	public void sendRequest(String appId, String secretKey, String positionId,
			String ip, int adw, int adh) {
		// 判断是否有 posId
		hasPositionId = BannerView.isNotEmpty(positionId);

		// tm is taken once and goes into both the signature and the time parameter, so the two
		// match.
		final String tm = new StringBuilder().append(System.currentTimeMillis())
				.toString();
		String imei = BannerView.getImei(appContext);
		String subscriberId = BannerView.getSubscriberId(appContext);
		String operatorCode = "";
		if (BannerView.isNotEmpty(subscriberId)) {
			// Takes the first five characters of the subscriber ID; with none, the value stays
			// empty.
			operatorCode = subscriberId.substring(0, 5);
		} else {
			operatorCode = "";
		}

		String androidPack = activity.getPackageName();

		int[] wh = BannerView.getScreenSize(appContext);
		// From API 17 on, the real screen size replaces the first lookup.
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			wh = BannerView.getRealScreenSize(activity);
		}

		String n = "1";

		String pt = "";

		// Banner sends pt "0" and interstitial sends "1"; a null or other type sends an empty pt.
		if (adType != null) {
			// 0 表示横幅广告，1 表示插屏广告
			if (adType.equals(AdType.TYPE_BANNER)) {
				pt = "0";
			} else if (adType.equals(AdType.TYPE_INTERSTITIAL)) {
				pt = "1";
			}
		}

		// 判断是否有 posId 如果没有 设置 html5 为 1
		String html5 = "";
		// html5 is "0" with a position ID and "1" without one.
		if (hasPositionId) {
			html5 = "0";
		} else {
			html5 = "1";
		}

		String posId = positionId;

		String width = adw + "";

		String height = adh + "";

		String p_ip = ip;

		String os = "0";

		String osv = Build.VERSION.RELEASE;

		String mo = Build.MODEL;

		String facturer = Build.MANUFACTURER;

		String sw = "" + wh[0];

		String sh = "" + wh[1];

		String deny = "" + BannerView.getDensity(appContext);

		String andid = BannerView.getAndroidId(appContext);

		String ua = BannerView.getUserAgent(appContext);

		String tab = BannerView.isTablet(activity) ? "1" : "0";

		String nop = operatorCode;
		String nt = String.valueOf(BannerView.getNetworkType(appContext));
		String time = tm;
		String sn = imei;

		String pack = androidPack;

		// t fills the tm parameter with "0"; the timestamp itself goes into time.
		String t = "0";

		String bssid = BannerView.getBssid(appContext);

		String ssid = BannerView.getSsid(appContext);

		String iccid = BannerView.getIccid(appContext);

		String gd = AdIdHelper.getAdId(appContext);

		// 生成签名
		StringBuilder tokenBuilder = new StringBuilder("");
		// Signature input order: appId, imei, "0", operatorCode, package, tm, secretKey. The same
		// operatorCode is also sent as "nop".
		tokenBuilder.append(appId).append(imei).append("0").append(operatorCode)
				.append(androidPack).append(tm).append(secretKey);

		// secretKey is only part of the signed text and is not among the sent values.
		String token = SignUtils.sign(tokenBuilder.toString());

		AdLog.verbose("SignUtils", "adview sign " + token, true);

		// Values pair with PARAM_NAMES by index, 29 each, so any insert here needs the same insert
		// there; bdr, tp and brd carry OS release, model and manufacturer.
		String[] values = { n, appId, pt, html5, posId, width, height, p_ip, os,
				osv, mo, facturer, sw, sh, deny, sn, nt, tab, nop, andid, ua, t, pack,
				time, bssid, ssid, iccid, gd, token };

		Map<String, Object> paramWithValues = AdHelper.buildRequestParams(
				"https://open.adview.cn/agent/openRequest.do", PARAM_NAMES, values);

		// A still-running earlier request is cancelled, so cancel() only ever reaches the newest
		// one.
		if (requestTask != null) {
			requestTask.cancelTask();
		}
		// The handler wraps this request, so the HTTP result comes back to parseResponse or
		// notifyListener.
		requestTask = new HttpTask(activity, new AdviewResponseHandler(this), false, false);
		Map<String, String> head = new HashMap<String, String>();
		head.put("Accept-Encoding", "gzip");
		requestTask.setHeaders(head);
		requestTask.executeAsync(new Map[] { paramWithValues });
	}

	/**
	 * Does nothing when no callback was given.
	 */
	final void notifyListener(String resData, LayerErrorCode errorCode) {
		if (listener != null) {
			listener.onResult(resData, errorCode);
		}
	}

	public void cancel() {
		if (requestTask != null) {
			requestTask.cancelTask();
		}
	}

	/**
	 * Accepts a response only when res is 1 and co is above 0; the first element of ad is then
	 * passed on as JSON text with CODE_SUCCESS. For example, res 1 with co 0 gives ERROR_NO_FILL,
	 * res 0 gives ERROR_INTERNAL, and a body that is not JSON gives ERROR_INTERNAL. Later ads in
	 * the array are ignored.
	 */
	protected void parseResponse(String msg) {
		try {
			JSONObject jb = new JSONObject(msg);

			int res = AdParser.optInt(jb, "res", 0);
			if (res != 1) {
				notifyListener(null, LayerErrorCode.ERROR_INTERNAL);
			} else {
				int adCount = AdParser.optInt(jb, "co", 0);
				if (adCount > 0) {
					JSONArray ja = AdParser.optJSONArray(jb, "ad");
					if (ja != null && ja.length() > 0) {
						JSONObject jo = ja.getJSONObject(0);
						if (jo != null) {
							notifyListener(jo.toString(), LayerErrorCode.CODE_SUCCESS);
							return;
						}
					}
				}

				notifyListener(null, LayerErrorCode.ERROR_NO_FILL);
			}
		} catch (JSONException e) {
			notifyListener(null, LayerErrorCode.ERROR_INTERNAL);
		}
	}

	public void sendReport(String url) {
		// Each report gets its own task with a logging-only callback and is not stored, so cancel
		// never reaches it.
		new HttpTask(activity, new AdviewDebugCallback(), false, false)
				.executeAsync(new Map[] { AdHelper.buildRequestParams(url, null, null) });
	}
}

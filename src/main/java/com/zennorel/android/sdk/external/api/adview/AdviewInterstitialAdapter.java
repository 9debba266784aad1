/*
 * Interstitial adapter that loads one ad's markup into a web view sized from the ad's own
 * dimensions and sends its tracking reports. init fixes the 560x750 request size and creates the
 * AdviewRequest; onPreparedWebInterstitial sends the request, and the response returns through
 * AdviewInterstitialListener into dealWithData. Unlike the banner, report links are written
 * straight into the lists that clicks and exposures use, and no adl link is read. Exposures are
 * sent when the ad is shown, not when it is prepared, and resuming the activity closes the ad
 * through closeOnResume.
 */
package com.zennorel.android.sdk.external.api.adview;

import android.app.Activity;
import android.webkit.WebView;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.adapter.web.WebInterstitialAdapter;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.publish.enumbean.AdType;
import com.zennorel.android.sdk.core.AdParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdviewInterstitialAdapter extends WebInterstitialAdapter {
	private static final String TAG = "AdviewApiInterstitialAdapter";

	private AdviewRequest req;
	private int adwpix = 0;
	private int adhpix = 0;
	/**
	 * Filled by saveReportInfo and read directly by click and show reporting; these lists are
	 * never null, so destroy clears them without checks.
	 */
	private List<String> clickUrls = new ArrayList<String>();
	private List<String> exposureUrls = new LinkedList<String>();

	private AwProviderBean mProvider;

	private Activity mContext;

	protected AdviewInterstitialAdapter(Activity activity, AwProviderBean provider) {
		super(activity, provider);
		mProvider = provider;
		mContext = activity;
	}

	/**
	 * 适配层初始化
	 */
	@Override
	protected void init() {
		AdLog.warn(TAG, "appid : " + getProvider().getKey1(), true);
		AdLog.warn(TAG, "native posID " + getProvider().getKey3(), true);

		calculateRequestSize();

		if (req == null) {
			req = new AdviewRequest(getActivity(), new AdviewInterstitialListener(this),
					AdType.TYPE_INTERSTITIAL);
		}
	}

	/**
	 * 适配层获得第三方素材后，进行加工和解析
	 */
	final void dealWithData(String resData) {
		// Needs as, a size string such as "320x480", and xs, the markup. "320x480" splits into 320
		// and 480. A missing height part or a non-number gives 0, and a 0 or an empty xs ends in
		// ERROR_NO_FILL.
		try {
			JSONObject jb = new JSONObject(resData);
			String xs = AdParser.optString(jb, "xs", null);

			String as = AdParser.optString(jb, "as", "");
			if (BannerView.isNotEmpty(as)) {
				String[] split = as.split("x");
				int ow = safeValueOf(split[0]);
				int oh = split.length > 1 ? safeValueOf(split[1]) : 0;

				if (ow != 0 && oh != 0 && BannerView.isNotEmpty(xs)) {
					// Report links are saved only once the ad is accepted, and the web view is
					// then sized from the ad's width and height.
					saveReportInfo(jb);
					calculateWebSize(ow, oh);

					createWebview(null);
					loadData(xs);
				} else {
					layerPreparedFailed(LayerErrorCode.ERROR_NO_FILL);
				}
			} else {
				layerPreparedFailed(LayerErrorCode.ERROR_NO_FILL);
			}
		} catch (JSONException e) {
			// Clears the report lists because a failure midway through saveReportInfo can leave
			// them partly filled.
			layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
			// 在发生异常的时候，清除临时上报数据
			if (BannerView.isNotEmpty(clickUrls)) {
				clickUrls.clear();
			}

			if (BannerView.isNotEmpty(exposureUrls)) {
				exposureUrls.clear();
			}
		}
	}

	/**
	 * Returns 0 for text that is not a whole number, such as "" or "48a", which dealWithData then
	 * treats as no fill.
	 */
	private Integer safeValueOf(String target) {
		Integer ow;
		try {
			ow = Integer.valueOf(target);
		} catch (NumberFormatException e) {
			ow = 0;
		}
		return ow;
	}

	@Override
	protected void calculateRequestSize() {
		// Fixed pixel size sent as w and h, not tied to the screen; init sets it before any
		// request.
		adwpix = 560;
		adhpix = 750;
	}

	@Override
	protected void onPreparedWebInterstitial() {
		AdLog.info(TAG, "adview api request new interstitial", true);

		if (req != null) {
			req.sendRequest(getProvider().getKey1(), getProvider().getKey2(),
					getProvider().getKey3(), getProvider().getGlobal()
							.getReqIP(), adwpix, adhpix);
		}
	}

	@Override
	protected void webLayerPrepared(WebView view) {
		AdLog.info(TAG, "adview api interstitial prepared", true);

		// Only marks the ad as ready; exposure is reported later, in webLayerOnShow.
		layerPrepared();
	}

	@Override
	protected void webLayerClickedAndRequestBrowser(String url) {
		AdLog.info(TAG, "adview api interstitial click", true);

		// Browser type "1" uses BrowserOpener and other values use the system browser; then the
		// click is passed on with the upPoint coordinates and each ec link is reported.
		if (mProvider != null && mProvider.getBrowserType().trim().equals("1")) {
			BrowserOpener.open(mContext, url, null);
		} else {
			requestSystemBrowser(url);
		}

		// 回调点击主链接
		layerClicked(upPoint[0], upPoint[1]);
		// 上报点击
		if (BannerView.isNotEmpty(clickUrls) && req != null) {
			for (String s : clickUrls) {
				req.sendReport(s);
			}
		}
	}

	@Override
	protected void webLayerDismiss() {
		layerClosed();
	}

	/**
	 * Replaces clickUrls only when ec is a non-empty array, and replaces exposureUrls whenever es
	 * is present, flattening every array under es in key order.
	 */
	private void saveReportInfo(JSONObject jb) throws JSONException {
		AdLog.debug(TAG, "save report info ", true);
		JSONArray ja = AdParser.optJSONArray(jb, "ec");

		if (ja != null && ja.length() > 0) {

			if (BannerView.isNotEmpty(clickUrls)) {
				clickUrls.clear();
			}

			for (int i = 0; i < ja.length(); i++) {
				clickUrls.add(ja.getString(i));
			}
		}

		JSONObject esJson = AdParser.optJSONObject(jb, "es");
		if (esJson != null) {
			if (BannerView.isNotEmpty(exposureUrls)) {
				exposureUrls.clear();
			}

			Iterator<String> keys = esJson.keys();
			while (keys.hasNext()) {
				String next = keys.next();
				JSONArray esArr = AdParser.optJSONArray(esJson, next);
				if (esArr != null && esArr.length() > 0) {
					for (int i = 0; i < esArr.length(); i++) {
						exposureUrls.add(esArr.getString(i));
					}
				}
			}
			AdLog.debug(TAG, "es length" + exposureUrls.size(), true);
		}

	}

	/**
	 * 适配层内部清理工作Do some clean work for your adapter.<br>
	 */
	@Override
	protected void callOnActivityDestroy() {
		// 取消网络请求
		if (req != null) {
			// Stops only the ad request task; report tasks are not held by req.
			req.cancel();
		}

		clickUrls.clear();
		exposureUrls.clear();
	}

	@Override
	public void onActivityPause() {
	}

	@Override
	public void onActivityResume() {
		// Closes the interstitial through the inherited closeOnResume when the activity comes
		// back.
		closeOnResume();
	}

	public boolean onActivityBackPressed() {
		// Always returns false and does nothing else.
		return false;
	}

	/**
	 * 展示
	 */
	@Override
	protected void webLayerOnShow() {
		AdLog.info(TAG, "adview api interstitial shown", true);

		/**
		 * 上报展示
		 */
		layerExposure();
		// Sends every es link in list order after layerExposure; the ec links are sent only on a
		// click.
		if (BannerView.isNotEmpty(exposureUrls) && req != null) {
			AdLog.debug(TAG, "report adl", true);
			for (String s : exposureUrls) {
				req.sendReport(s);
			}
		}
	}
}

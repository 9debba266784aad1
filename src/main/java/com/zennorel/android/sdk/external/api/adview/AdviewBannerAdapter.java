/*
 * Banner adapter that turns one ad response into a web-view banner and sends its tracking reports.
 * init creates the AdviewRequest, onPrepareBannerLayer fixes the pixel size and sends the request,
 * and the response returns through AdviewBannerListener into dealWithData. Report links from a
 * response go first into the temp fields. They are copied into the current fields only in
 * webLayerPrepared, and exposure links are sent right after that copy. A click then sends the
 * current click links, and callOnActivityDestroy cancels the request and drops all report links.
 */
package com.zennorel.android.sdk.external.api.adview;

import android.app.Activity;
import android.view.View;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;
import com.zennorel.android.sdk.external.adapter.web.WebBannerAdapter;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.publish.enumbean.AdType;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.core.AdParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdviewBannerAdapter extends WebBannerAdapter {

	private static final String TAG = "AdviewApiBannerAdapter";

	/**
	 * Created once in init and reused; while it is null, requests and reports are skipped.
	 */
	private AdviewRequest req;
	/**
	 * Requested ad size in pixels; stays 0 until calculateRequestSize sets both, then is kept for
	 * later requests.
	 */
	private int adwpix = 0;
	private int adhpix = 0;

	// 临时 adl 上报链接
	private String tempAdl = null;

	// 请求结果 adl 上报链接
	private String adl = null;

	// 临时 ec 数据
	private List<String> tempClickUrls = new ArrayList<String>();

	// 请求结果 ec 数据，存放点击第三方链接
	private List<String> clickUrls = null;

	// 临时 es 数据
	private List<String> tempExposureUrls = new LinkedList<String>();

	// 请求结果 es 数据，存放展示第三方链接
	private List<String> exposureUrls = null;

	private Activity mContext;

	private AwProviderBean mProvider;

	protected AdviewBannerAdapter(Activity activity, AwProviderBean provider) {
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

		// The null check keeps a second init call from replacing the request and its listener.
		if (req == null) {
			req = new AdviewRequest(getActivity(), new AdviewBannerListener(
					this), AdType.TYPE_BANNER);
		}
	}

	/**
	 * 适配层获得第三方素材后，进行加工和解析
	 */
	final void dealWithData(String resData) {
		// Expects one ad object as JSON text whose xs field holds the markup. A present xs leads
		// to a web view, an empty or missing xs leads to ERROR_NO_FILL, and unparsable JSON leads
		// to ERROR_INTERNAL.
		try {
			JSONObject jb = new JSONObject(resData);
			String xs = AdParser.optString(jb, "xs", null);

			// Report links are stored in the temp fields before the markup loads, so they are in
			// place when webLayerPrepared copies them.
			if (BannerView.isNotEmpty(xs)) {
				// 处理缓存的动作上报
				saveTempReportInfo(jb);
				// 解析到 html 内容
				calculateWebSize();
				createWebview(null);

				sendChangeViewBeforePrepared(web);
				loadData(xs);
			} else {
				layerPreparedFailed(LayerErrorCode.ERROR_NO_FILL);
			}
		} catch (JSONException e) {
			// A parse failure can stop saveTempReportInfo midway, so the temp lists are cleared to
			// drop any partly added links.
			layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);

			// 在发生异常的时候，清除临时上报数据
			if (BannerView.isNotEmpty(tempClickUrls)) {
				tempClickUrls.clear();
			}

			if (BannerView.isNotEmpty(tempExposureUrls)) {
				tempExposureUrls.clear();
			}
		}
	}

	@Override
	protected void onPrepareBannerLayer() {
		AdLog.info(TAG, "adview api request new banner", true);

		// Size is fixed before the request because adwpix and adhpix are sent as the w and h
		// parameters.
		calculateRequestSize();
		if (req != null) {
			// Key1, Key2 and Key3 are passed to sendRequest as app ID, secret key and position ID,
			// along with the provider's request IP.
			req.sendRequest(getProvider().getKey1(), getProvider().getKey2(),
					getProvider().getKey3(), getProvider().getGlobal()
							.getReqIP(), adwpix, adhpix);
		}
	}

	@Override
	protected void calculateRequestSize() {
		// Runs only while either size is 0, so sizes found once stay for every later request. A
		// 728x90 slot asks for 728 by 90 passed through dip2px; every other slot asks for 320 by
		// 50.
		if (adwpix == 0 || adhpix == 0) {
			if (SclothSize == ViewSize.SCLOTH_SIZE_728X90) {
				adwpix = WindowSizeUtils.dip2px(getContext(), 728);
				adhpix = WindowSizeUtils.dip2px(getContext(), 90);
			} else {
				adwpix = WindowSizeUtils.dip2px(getContext(), 320);
				adhpix = WindowSizeUtils.dip2px(getContext(), 50);
			}
		}
	}

	@Override
	protected void webLayerPrepared(View view) {
		AdLog.info(TAG, "adview api banner prepared", true);

		// The copy comes before reportExposure, so the exposure links sent belong to the ad just
		// prepared and not to an older one.
		layerPrepared(view, false);
		// 把临时就结果付值给真正要使用的
		copyTemp2Current();
		// 上报展示
		reportExposure();
	}

	/**
	 * Copies into new lists, so clearing tempClickUrls or tempExposureUrls later does not empty
	 * the lists that reports use.
	 */
	private void copyTemp2Current() {
		adl = tempAdl;
		clickUrls = new ArrayList<String>(tempClickUrls);
		exposureUrls = new ArrayList<String>(tempExposureUrls);
	}

	@Override
	protected void webLayerClickedAndRequestBrowser(String url) {
		AdLog.info(TAG, "adview api banner click", true);
		
		// Browser type "1" opens the link with BrowserOpener and any other value uses the system
		// browser; after that, the click is passed on with the upPoint coordinates.
		if (mProvider != null && mProvider.getBrowserType().trim().equals("1")) {
			BrowserOpener.open(mContext, url, null);
		} else {
			requestSystemBrowser(url);
		}
		// 回调点击主链接
		layerClicked(upPoint[0], upPoint[1]);
		// 上报点击
		if (BannerView.isNotEmpty(clickUrls) && req != null) {
			// Click links come from the current list, so a click reports the links of the ad on
			// screen, not those of a response still loading.
			for (String s : clickUrls) {
				req.sendReport(s);
			}
		}
	}

	/**
	 * 上报展示链接
	 */
	private void reportExposure() {
		AdLog.info(TAG, "adview api banner shown", true);

		// layerExposure fires first, then the adl link, then each es link, with one HttpTask per
		// link through sendReport.
		layerExposure();

		if (BannerView.isNotEmpty(adl) && req != null) {
			AdLog.verbose(TAG, "report adl ", true);

			// 上报 adl 链接
			req.sendReport(adl);
		}

		reportExposureUrls();
	}

	/**
	 * 按顺序上报 es 展示链接
	 */
	private void reportExposureUrls() {
		// es links go out in the order saveTempReportInfo added them: key by key, and within a key
		// in array order.
		if (BannerView.isNotEmpty(exposureUrls) && req != null) {
			AdLog.debug(TAG, "banner  es is " + exposureUrls.size(), true);
			for (String s : exposureUrls) {
				req.sendReport(s);
			}
		}

	}

	/**
	 * Reads ec as a flat array of click links and es as an object whose values are arrays of
	 * exposure links, flattened into one list. The click list is replaced only when ec is a
	 * non-empty array, and the exposure list whenever es is present. adl is read as a string and
	 * is null when missing.
	 */
	private void saveTempReportInfo(JSONObject jb) throws JSONException {
		// 第三方点击上报处理
		JSONArray ja = AdParser.optJSONArray(jb, "ec");

		if (ja != null && ja.length() > 0) {

			if (BannerView.isNotEmpty(tempClickUrls)) {
				tempClickUrls.clear();
			}

			for (int i = 0; i < ja.length(); i++) {
				tempClickUrls.add(ja.getString(i));
			}
		}

		// es 展示上报链接
		JSONObject esJson = AdParser.optJSONObject(jb, "es");
		if (esJson != null) {
			if (BannerView.isNotEmpty(tempExposureUrls)) {
				tempExposureUrls.clear();
			}

			Iterator<String> iterator = esJson.keys();

			while (iterator.hasNext()) {
				String key = iterator.next();

				JSONArray esArr = AdParser.optJSONArray(esJson, key);

				if (esArr != null && esArr.length() > 0) {
					for (int i = 0; i < esArr.length(); i++) {
						tempExposureUrls.add(esArr.getString(i));
					}
				}
			}
		}

		// 解析 adl 上报链接
		tempAdl = AdParser.optString(jb, "adl", null);
	}

	/**
	 * 适配层内部清理工作Do some clean work for your adapter.<br>
	 */
	@Override
	protected void callOnActivityDestroy() {
		// 取消网络请求
		if (req != null) {
			// req.cancel stops only the ad request task; report tasks are not held by it.
			req.cancel();
		}

		if (tempClickUrls != null) {
			tempClickUrls.clear();
		}
		// The current lists stay null until the next webLayerPrepared copies new ones in.
		clickUrls = null;

		if (tempExposureUrls != null) {
			tempExposureUrls.clear();
		}
		exposureUrls = null;
	}

	@Override
	public void onActivityPause() {

	}

	@Override
	public void onActivityResume() {

	}

}

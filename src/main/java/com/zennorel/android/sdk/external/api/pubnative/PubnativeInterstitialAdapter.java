/*
 * Adapts the web interstitial base class to a remote native-ad API, with the reply parsed here in
 * parseAd. init computes the orientation and creates one reusable request object wired to a
 * PubnativeInterstitialListener. onPreparedWebInterstitial fills in the advertising ID and sends
 * the request, and parseAd loads HTML built from the first ad's banner and click URLs into a web
 * view. Preparation of the web view marks the ad prepared, while exposure and beacons wait until
 * the interstitial is shown.
 */
package com.zennorel.android.sdk.external.api.pubnative;

import android.app.Activity;
import android.webkit.WebView;

import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.AdIdHelper;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.external.publish.enumbean.AdType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PubnativeInterstitialAdapter extends com.zennorel.android.sdk.external.adapter.web.WebInterstitialAdapter {
	private static final String TAG = "PubnativeApiInsteritialLayer";
	private Activity mContext;
	private PubnativeRequest req;
	private AwProviderBean mProvider;
	protected boolean interstitialReady, instertitialPageError;
	private String gpID = "";
	private int reqOrientation;

	protected PubnativeInterstitialAdapter(Activity context, AwProviderBean provider) {
		super(context, provider);
		mProvider = provider;
		mContext = context;
	}

	/**
	 * Only the first ad is used, and it needs both banner_url and click_url. On malformed JSON or
	 * a missing key, the exception is logged and reported as an internal error.
	 */
	final void parseAd(String adInfo) {
		try {
			JSONArray jsonarray = new JSONArray(adInfo);
			JSONObject jsonobject = (JSONObject) jsonarray.get(0);
			String banner_url = jsonobject.getString("banner_url");
			String click_url = jsonobject.getString("click_url");
			String html = AdParser.buildInterstitialHtml(banner_url, click_url);
			if (html != null && !"".equals(html) && !"null".equals(html)) {
				// The web area is sized 1200 by 627, matching the banner_size and
				// portrait_banner_size that requestAd asks for.
				calculateWebSize(1200, 627);
				createWebview(null);
				loadData(html);
			} else {
				layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
		}
	}

	private String deviceType(Activity context) {
		String deviceType = "phone";
		if (BannerView.isTablet(context)) {
			deviceType = "tablet";
		}
		return deviceType;
	}

	@Override
	protected final void calculateRequestSize() {
		// Portrait maps to 1 and landscape to 3; here the method is called from init, not from
		// onPreparedWebInterstitial.
		if (BannerView.isPortrait(getContext())) {
			reqOrientation = 1;
		} else {
			reqOrientation = 3;
		}
	}

	@Override
	protected final void callOnActivityDestroy() {
		if (req != null) {
			req.cancel();
		}
	}

	@Override
	protected final void init() {
		AdLog.e(TAG, "appId : " + getProvider().getKey1(), true);
		calculateRequestSize();
		if (req == null) {
			req = new PubnativeRequest(getContext(), new PubnativeInterstitialListener(this), AdType.TYPE_INTERSTITIAL);
		}
	}

	public final boolean onActivityBackPressed() {
		return false;
	}

	@Override
	public final void onActivityPause() {
	}

	@Override
	public final void onActivityResume() {
		closeOnResume();
	}

	@Override
	protected final void onPreparedWebInterstitial() {
		AdLog.debug(TAG, "pubnative api request new interstitial", true);
		// gpID starts as the empty string, so the first request looks the ID up; once found it is
		// reused, and if the lookup service is unavailable the empty ID is sent.
		if (!BannerView.isNotEmpty(gpID)) {
			if (AdIdHelper.isAvailable(getContext())) {
				gpID = AdIdHelper.getAdId(getContext());
			}
		}
		if (req != null) {
			String appToken = getProvider().getKey1();
			String type = deviceType(getActivity());
			getProvider().getGlobal().getReqIP();
			req.requestAd(appToken, type, gpID);
		}
	}

	@Override
	protected final void webLayerClickedAndRequestBrowser(String url) {
		AdLog.debug(TAG, "pubnative api interstitial clicked", true);
		// Browser type "1" uses the in-app opener and anything else uses the system browser;
		// either way the click is reported at the last recorded touch-up point.
		if (mProvider != null && mProvider.getBrowserType().trim().equals("1")) {
			BrowserOpener.open(mContext, url, null);
		} else {
			requestSystemBrowser(url);
		}
		layerClicked(upPoint[0], upPoint[1]);
	}

	@Override
	protected final void webLayerDismiss() {
		layerClosed();
	}

	@Override
	protected final void webLayerOnShow() {
		AdLog.debug(TAG, "pubnative api interstitial shown", true);
		// Exposure and beacons are tied to showing rather than to preparation, so an interstitial
		// that is loaded but never shown fires no beacons.
		layerExposure();
		if (req != null) {
			req.sendBeacons(getContext());
		}
	}

	@Override
	protected final void webLayerPrepared(WebView view) {
		AdLog.debug(TAG, "pubnative api interstitial prapared", true);
		layerPrepared();
	}
}

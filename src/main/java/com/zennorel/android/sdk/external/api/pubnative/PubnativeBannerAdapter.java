/*
 * Adapts the web banner base class to a remote native-ad API. init creates one reusable request
 * object wired to a PubnativeBannerListener, and onPrepareBannerLayer fills in the advertising ID
 * and sends the request. The listener turns the reply into HTML for the base class's web view.
 * When that view is prepared, the banner is marked prepared and exposed and the stored beacons are
 * fired. Destroying the activity cancels any HTTP task still held.
 */
package com.zennorel.android.sdk.external.api.pubnative;

import android.app.Activity;
import android.view.View;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.AdIdHelper;
import com.zennorel.android.sdk.external.core.util.browser.BrowserOpener;
import com.zennorel.android.sdk.external.publish.enumbean.AdType;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;

public final class PubnativeBannerAdapter extends com.zennorel.android.sdk.external.adapter.web.WebBannerAdapter {
	private static final String TAG = "PubnativeApiBannerLayer";
	private Activity mContext;
	private PubnativeRequest req;
	private int reqAdSizeInt;
	private AwProviderBean mProvider;
	private String gpID;
	private int reqOrientation;

	protected PubnativeBannerAdapter(Activity context, AwProviderBean provider) {
		super(context, provider);
		mProvider = provider;
		mContext = context;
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
		// The size code is chosen only on the first call, while it is still zero: the 728x90 slot
		// gets 11 and any other size gets 15.
		if (reqAdSizeInt == 0) {
			if (SclothSize == ViewSize.SCLOTH_SIZE_728X90) {
				reqAdSizeInt = 11;
			} else {
				reqAdSizeInt = 15;
			}
		}
		// Orientation is recomputed on every call, so a rotation between requests is picked up;
		// portrait gives 1 and landscape gives 3.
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
		// The null guard keeps a repeated init from replacing a request object whose HTTP task may
		// still be running.
		if (req == null) {
			req = new PubnativeRequest(getContext(), new PubnativeBannerListener(this), AdType.TYPE_BANNER);
		}
	}

	@Override
	public final void onActivityPause() {

	}

	@Override
	public final void onActivityResume() {

	}

	@Override
	protected final void onPrepareBannerLayer() {
		AdLog.debug(TAG, "pubnative api request new banner", true);
		calculateRequestSize();
		// The advertising ID is looked up once and cached in gpID; if the lookup is unavailable,
		// gpID stays null and requestAd sends it as an empty ID.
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
		AdLog.debug(TAG, "pubnative api banner clicked", true);
		// A browser type of "1" selects the in-app opener; any other value, or a null provider,
		// falls back to the system browser.
		if (mProvider != null && mProvider.getBrowserType().trim().equals("1")) {
			BrowserOpener.open(mContext, url, null);
		} else {
			requestSystemBrowser(url);
		}
		layerClicked(upPoint[0], upPoint[1]);
	}

	@Override
	protected final void webLayerPrepared(View view) {
		AdLog.debug(TAG, "pubnative api banner prepared", true);
		layerPrepared(view, false);
		AdLog.debug(TAG, "pubnative api banner shown", true);
		layerExposure();
		if (req != null) {
			req.sendBeacons(getContext());
		}
	}
}

/*
 * Receives the extracted ad list of a banner request and builds banner HTML from its first ad's
 * icon, title, description and click URL. On success it asks the adapter to size, create and load
 * a web view. Every failure path ends in layerPreparedFailed.
 */
package com.zennorel.android.sdk.external.api.pubnative;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.core.AdParser;
import com.zennorel.android.sdk.external.listener.EventCallback;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PubnativeBannerListener implements EventCallback {
	private PubnativeBannerAdapter adapter;

	PubnativeBannerListener(PubnativeBannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onResult(String response, LayerErrorCode resultCode) {
		if (response != null) {
			try {
				// response is the "ads" array as JSON text; an empty array makes get(0) throw,
				// which is also reported as an internal error.
				JSONArray respArr = new JSONArray(response);
				// click_url, icon_url, description and title must all be present. A missing one
				// throws, and the exception is reported as an internal error.
				JSONObject jobj = (JSONObject) respArr.get(0);
				String click_url = jobj.getString("click_url");
				String icon_url = jobj.getString("icon_url");
				String description = jobj.getString("description");
				String title = jobj.getString("title");
				String html = AdParser.buildBannerHtml(icon_url, title, description, click_url,
						adapter.getActivity());
				// A null, empty or literal "null" page counts as a failed build and is reported as
				// ERROR_INTERNAL instead of being loaded.
				if (html != null && !"".equals(html) && !"null".equals(html)) {
					AdLog.debug("PubnativeApiBannerLayer", "pubnative native Banner request success!", true);
					adapter.calculateWebSize();
					adapter.createWebview(null);
					adapter.loadData(html);
				} else {
					adapter.layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
					AdLog.debug("PubnativeApiBannerLayer", "pubnative native Banner request failed!", true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				adapter.layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
			}
		} else {
			// A null response with a null code is dropped, so the adapter is not notified in that
			// case.
			if (resultCode != null) {
				AdLog.debug("PubnativeApiBannerLayer", "pubnative api banner failed " + resultCode, true);
				adapter.layerPreparedFailed(resultCode);
			}
		}
	}
}

/*
 * Handles the reply to a request on the GdtApiRequest. A reply counts only when its status is 200
 * and its body is non-empty. A JSON body with ret 0 has its data object's dstlink opened through
 * the request's URL opener, and its clickid is stored on the request. A body that is not valid
 * JSON is passed to the opener as the URL itself.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.core.AdParser;
import org.json.JSONException;
import org.json.JSONObject;

final class ApiResponseListener implements ResultCallback {
	private GdtApiRequest	request;

	ApiResponseListener(GdtApiRequest request) {
		this.request = request;
	}

	@Override
	public final void onResult(String response, String status) {
		// The status argument carries the HTTP status code. Only a 200 with a non-empty body is
		// handled.
		if (BannerView.isNotEmpty(status)) {
			int code = Integer.valueOf(status).intValue();
			AdLog.info("GdtApiRequest", "gdt api response code " + code, true);

			if ((code == 200) && BannerView.isNotEmpty(response)) {
				try {
					JSONObject dataObject = new JSONObject(response);
					// A missing ret falls back to -1, so only an explicit 0 goes on to read the
					// data object.
					int ret = AdParser.optInt(dataObject, "ret", -1);

					if (ret == 0) {
						dataObject = AdParser.optJSONObject(dataObject, "data");

						if (dataObject != null) {
							String dstlink = AdParser.optString(dataObject, "dstlink", "");

							if (BannerView.isNotEmpty(dstlink) && (request.urlOpener != null)) {
								request.urlOpener.openUrl(dstlink);
							}

							// clickid is stored even when dstlink is empty or no opener is set,
							// and it becomes an empty string when the key is missing.
							request.clickId = AdParser.optString(dataObject, "clickid", "");
						}
					}
				} catch (JSONException e) {
					if (request.urlOpener != null) {
						request.urlOpener.openUrl(response);
					}
				}
			}
		}
	}
}

/*
 * Result callback that discards both the response and the error text it receives.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;

final class EmptyResponseListener implements ResultCallback {
	EmptyResponseListener() {
	}

	@Override
	public final void onResult(String response, String error) {
	}
}

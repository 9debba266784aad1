/*
 * Callback through which the request has a destination URL opened by its adapter.
 */
package com.zennorel.android.sdk.external.api.gdtmob;

public interface UrlOpenCallback {
	void openUrl(String url);
}

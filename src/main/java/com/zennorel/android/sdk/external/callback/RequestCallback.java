/*
 * Callback contract for a request's start and its successful response string.
 */
package com.zennorel.android.sdk.external.callback;

public  interface RequestCallback {
	void onRequestSuccess(String response);

	/**
	 * Request start ...
	 */
	void onRequestStart();
}

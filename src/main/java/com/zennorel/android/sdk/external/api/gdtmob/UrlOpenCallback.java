package com.zennorel.android.sdk.external.api.gdtmob;

/**
 * Opens a landing URL; implementations choose the in-app or system browser.
 */
public abstract interface UrlOpenCallback {
	public abstract void openUrl(String url);
}

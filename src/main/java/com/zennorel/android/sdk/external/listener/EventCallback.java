package com.zennorel.android.sdk.external.listener;

import com.zennorel.android.sdk.external.publish.enumbean.AdResultCode;

/**
 * Delivers a result string together with the AdResultCode that classifies it.
 */
public interface EventCallback {
	void onResult(String result, AdResultCode code);
}

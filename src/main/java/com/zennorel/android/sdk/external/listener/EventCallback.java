package com.zennorel.android.sdk.external.listener;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

/**
 * Delivers a result string together with the LayerErrorCode that classifies it.
 */
public interface EventCallback {
	void onResult(String result, LayerErrorCode code);
}

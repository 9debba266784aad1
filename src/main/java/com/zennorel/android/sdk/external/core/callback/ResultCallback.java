/*
 * Callback that reports a single success-or-failure boolean to its caller.
 */
package com.zennorel.android.sdk.external.core.callback;

public interface ResultCallback {

	public void onCallBack(boolean isSuccess);
	
}

/*
 * Sends analytics events to TCAgent with the application context; the resource overload first
 * turns the string id into the event name, and empty names are dropped.
 */
package com.valsato.app.util;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.valsato.app.base.BaseApplication;
import com.tendcloud.tenddata.TCAgent;

public class TCAgentUtil {

	public static void onEvent(String eventId) {
		if (!TextUtils.isEmpty(eventId))
			TCAgent.onEvent(BaseApplication.getContext(), eventId);
	}

	public static void onEvent(@StringRes int strId) {
		onEvent(ResourceUtil.getString(strId));
	}
}

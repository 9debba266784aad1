package com.zennorel.android.sdk.external.core.media.util.http;

import android.content.Context;

import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.utils.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The video ad request: the JSON built by the player's RequestTask is posted as the body to the
 * ad server; the reply (or null) and the status reach the callback on the main thread.
 */
public final class RequestSender {
	private final Context context;
	private final String url;
	private JSONObject params;

	public RequestSender(Context context, String url) {
		// The application context, so a pending request keeps no activity alive.
		this.context = context.getApplicationContext();
		this.url = url;
	}

	public void setParams(JSONObject params) {
		this.params = params;
	}

	/**
	 * setParams must come first: with params null, send throws NullPointerException before any
	 * request starts.
	 */
	public void send(ResultCallback callback) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("url", url);
		// type 0: the value is sent as the body
		request.put("type", 0);
		request.put("value", params.toString());
		new HttpTask(context, callback, true, false).executeAsync(request);
	}
}

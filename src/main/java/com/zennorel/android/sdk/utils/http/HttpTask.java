/*
 * Runs one HTTP request off the UI thread and passes the response body and message to a
 * ResultCallback. doInBackground reads url, keys, values, value and type from the first map given
 * to executeAsync. It sends through RequestSender according to useSecure and type, then packs
 * status, data and msg into a map for onPostExecute. Cancelling the optional progress dialog
 * cancels the task through TaskCancelListener.
 */
package com.zennorel.android.sdk.utils.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.utils.settings.SdkSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpTask extends AsyncTask<Map<String, Object>, Integer, Map<String, Object>> {

	/**
	 * Shared by every task started through executeAsync, so at most 20 requests run at once.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(20);

	public final AsyncTask<Map<String, Object>, Integer, Map<String, Object>> executeAsync(Map<String, Object> ... map) {
		// From Honeycomb the shared pool allows parallel requests; older versions fall back to
		// execute.
		return (BannerView.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) ? this.executeOnExecutor(executor, map)
				: this.execute(map);
	}

	public final void cancelTask() {
		// A finished task is left alone; true lets a running request thread be interrupted.
		if (this.getStatus() != AsyncTask.Status.FINISHED)
			this.cancel(true);
	}

	private Context context;
	private ResultCallback callback;
	
	public HttpTask(Context context, ResultCallback callback, boolean useSecure, boolean showProgress) {
		super();
		SdkSettings.init();
		this.progressDialog = null;
		this.cancelable = SdkSettings.isCancelable();
		this.cancelListenerEnabled = SdkSettings.isCancelListenerEnabled();
		this.encoding = "UTF-8";
		this.context = context;
		this.callback = callback;
		// These arguments replace the SdkSettings values read by the field initialisers, so the
		// caller decides.
		this.useSecure = useSecure;
		this.showProgress = showProgress;
	}
	
	private boolean useSecure = SdkSettings.isUseSecure();
	private ProgressDialog progressDialog;
	private boolean showProgress = SdkSettings.isShowProgress();
	private boolean cancelable;
	private boolean cancelListenerEnabled;
	private String encoding;
	private Map<String, String> headers;

	/**
	 * Must be called before execution, because doInBackground reads the field when it sends.
	 */
	public final void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final Map<String, Object> doInBackground(Map<String, Object> ... reqDataInfo) {
		Map<String, Object> params = reqDataInfo[0];
		
		final String    url =             (String) params.get("url");
		final String[] keys =  (String[]) params.get("keys");
		final String[] values = (String[]) params.get("values");
		final String     value =             (String)params.get("value");
		// Unboxing throws if the map has no type entry, so callers must always supply one.
		final int type = (Integer) params.get("type");
		
		ResponseData resData = null;
		if(useSecure) {
			// type 0 sends a single value, type 1 sends key/value pairs
			if(type == 0) {
				resData = RequestSender.sendRequest(context, url, value, encoding, headers);
			}
			if(type == 1) {
				resData = RequestSender.sendRequest(context, url, keys, values, encoding, headers);
			}
		} else {
			// The plain path ignores type and value and sends only the key/value arrays.
			resData = RequestSender.sendPlainRequest(context, url, keys, values, encoding, headers);
		}
		
		final int responseCode = resData.getStatusCode();
		final String result = resData.getData();
		final String errorMsg = resData.getMessage();
		
		Map<String,Object> result_map = new HashMap<String,Object>();
		
		result_map.put("status", responseCode);
		
		// With a null body the data key is absent, so onPostExecute passes null to the callback;
		// msg is stored even when null.
		if(result != null) {
			result_map.put("data", result);
		}
		result_map.put("msg", errorMsg);
		
		return result_map;
	}

	@Override
	protected final void onPostExecute(Map<String, Object> result) {
		super.onPostExecute(result);
		if(this.showProgress) {
			// Only a dialog created in onPreExecute exists here, which needs an Activity context.
			if((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		String resultStr = (String) result.get("data");
		String error = (String) result.get("msg");
		
		// A cancelled task gets onCancelled instead of onPostExecute, so the callback is not
		// invoked then.
		if(this.callback != null) this.callback.onResult(resultStr, error);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if(this.showProgress) {
			if(context instanceof Activity) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(cancelable);
				progressDialog.setMessage("数据加载中...");
				if(cancelListenerEnabled) {
					// Without this listener, cancelling the dialog only closes it and the request
					// keeps running.
					progressDialog.setOnCancelListener(new TaskCancelListener(this));
				}
				progressDialog.show();
			}
		}
	}

}

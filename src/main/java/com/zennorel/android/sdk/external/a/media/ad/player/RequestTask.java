/*
 * Builds the ad request on a background thread and sends it from the UI thread. doInBackground
 * assembles one JSON object from stored preferences, the owner's ad location, the real screen
 * size, and device and app info, then hands it to the RequestSender. onPostExecute either sends it
 * with a RequestCallback bound to this task or reports a parameter error to the owner.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.graphics.Point;
import android.os.AsyncTask;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.media.util.http.RequestSender;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;

import org.json.JSONObject;

// 请求任务
final class RequestTask extends AsyncTask {
	
	private final RequestSender sender;
	MediaAdPlayer owner;
	
	RequestTask(MediaAdPlayer owner, RequestSender sender) {
		this.owner = owner;
		this.sender = sender;
	}
	
	// 构建请求参数
	private Boolean buildParams() {
		try {
			JSONObject request = new JSONObject();// request 为App, Imp 和 Device组合的根JSON节点。
			{
				// appKey
				request.put("id", PrefsStore.getString(owner.activity, "media_appKey"));
				request.put("uuid", PrefsStore.getString(owner.activity, "media_uuid"));
				// initBackData is stored as JSON text and parsed here; text that cannot be parsed
				// throws, and the catch turns that into a false result.
				request.put("initBackData", new JSONObject(PrefsStore.getString(owner.activity, "media_initBackData")));
				request.put("adLocationID", owner.adLocationId);// 广告位置
				request.put("sdkVersion", "androidmedia1.1.0");// sdk版本号
				request.put("test", "0");// 是否是测试模式
				// imp 参数
				Point point = new Point();
				// getRealSize includes the system decorations, so w and h are the full screen size
				// in pixels.
				owner.activity.getWindowManager().getDefaultDisplay().getRealSize(point);
				int[] windowSize = {point.x, point.y};
				request.put("imp", AdHelper.getImpInfo().put("w", windowSize[0]).put("h", windowSize[1]));
				// device参数
				request.put("device", AdHelper.getDeviceInfo(owner.activity, false));
				
				// app参数
				request.put("app", AdHelper.getAppInfo(owner.activity, PrefsStore.getString(owner.activity, "media_appKey")));
				
			}
			sender.setParams(request);

			AdLog.info("MediaAD", "E:" + request.toString());//启动参数
		} catch (Exception e) {
			AdLog.error("MediaAD", "参数获取错误",e);
			// Any exception while building returns false, so nothing is sent and onPostExecute
			// reports the error.
			return false;
		}
		return true;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return buildParams();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		if (success) {
			sender.send(new RequestCallback(this));
		} else {
			owner.onMediaRequestFailed("参数获取错误");
		}
		super.onPostExecute(success);
	}
	
}

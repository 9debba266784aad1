/*
 * Handles the ad server's reply to the request that RequestTask sent. The code field of the JSON
 * body decides the outcome. Zero with a seat bid stores the parsed ad data and marks the owner as
 * requested. 1007 saves a wake time in preferences, and every other failure reports an error to
 * the owner. Replies that arrive after the owner is released are dropped.
 */
package com.zennorel.android.sdk.external.a.media.ad.player;

import android.annotation.SuppressLint;

import com.zennorel.android.sdk.common.AdParser;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.logging.http.ResultCallback;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

// 请求回调
final class RequestCallback implements ResultCallback {
	
	private RequestTask task;
	private String seatBid;
	private int code;
	
	RequestCallback(RequestTask task) {
		this.task = task;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public final void onResult(String response, String status) {
		// 服务器无法响应
		if (response == null) {
			task.owner.onMediaRequestFailed("");
			AdLog.debug("MediaAD", "无法连接到服务器");
		} else {
			// A released owner gets no callback at all, not even a failure.
			if (!task.owner.released) {
				try {
					JSONObject data = new JSONObject(response);
					code = data.getInt("code");
					seatBid = data.optString("seatbid");
					if (code != 0) {
						if (code == 1007) {
							// The sleep length is in seconds with a default of 30*60. For example,
							// 1800 seconds gives a wake time 1,800,000 ms from now, saved as text
							// under mediawaketime.
							long sleepTime = PrefsStore.getNumber(task.owner.activity, "mediasleep", 30 * 60);
							AdLog.debug("MediaAD", "睡眠时间:" + sleepTime + "秒");
							long wakeTime = sleepTime * 1000 + System.currentTimeMillis();
							PrefsStore.save(task.owner.activity, "mediawaketime", String.valueOf(wakeTime));
							Date now = new Date(wakeTime);
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String norm = dateFormat.format(now);
							AdLog.info("MediaAD", "达到请求上限,下次请求:" + norm);
							task.owner.onMediaRequestFailed("达到请求上限,下次请求:" + norm);
						} else {
							String message = data.getString("message");
							task.owner.onMediaRequestFailed(message);
						}
					} else if (code == 0 && !"null".equals(seatBid)) {
						int sleepTime = PrefsStore.getNumber(task.owner.activity, "mediasleep", 30 * 60);
						// Writes back the current or default sleep value, so the key exists for
						// later reads.
						PrefsStore.save(task.owner.activity, "mediasleep", sleepTime);
						task.owner.adInfo = AdParser.parseAdData(data);
						task.owner.status = MediaStatus.STATUS_REQUESTED;
						task.owner.onMediaRequest(status);
					} else if ((code == 0 && "null".equals(seatBid)) || code < 0) {
						AdLog.info("MediaAD", "激励视频无广告");// 激励视频无广告
						task.owner.onMediaRequestFailed("无填充");
					}
				} catch (JSONException e) {
					// A missing or mistyped code, an unparseable body, or a failure code without a
					// message all land here.
					task.owner.onMediaRequestFailed("视频请求失败");// 解析服务器数据错误
					AdLog.error("MediaAD", "视频请求失败", e);
					e.printStackTrace();
				}
			}
		}
	}
	
}

package com.zennorel.android.sdk.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.zennorel.android.sdk.external.receiver.DownloadReceiver;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON and HTML helpers of the network adapters and the config request: lenient field reads that
 * fall back to a default, the native-ad HTML pages, the config payload decoding and the download
 * receiver registration.
 */
public final class AdParser {

	private AdParser() {
	}

	/** The value under key, or def when it is missing or JSON null. */
	public static String optString(JSONObject json, String key, String def) {
		// optString alone would turn JSON null into the text "null"; the has and isNull checks
		// return def instead.
		if (json == null || !json.has(key) || json.isNull(key)) {
			return def;
		}
		return json.optString(key, def);
	}

	public static int optInt(JSONObject json, String key, int def) {
		// A null object, a missing key or a value that cannot be read as a number all give def.
		return json == null ? def : json.optInt(key, def);
	}

	public static JSONArray optJSONArray(JSONObject json, String key) {
		return json == null ? null : json.optJSONArray(key);
	}

	public static JSONObject optJSONObject(JSONObject json, String key) {
		return json == null ? null : json.optJSONObject(key);
	}

	/** The config reply carries its data Base64-encoded UTF-8 text; null when it is not. */
	public static String decode(String data) {
		try {
			// Bad Base64 throws IllegalArgumentException and returns null. UTF-8 is always
			// available, so the second catch is not reached.
			return new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
		} catch (IllegalArgumentException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/** A native ad as a banner: icon on the left, title and description beside it, all one link. */
	public static String buildBannerHtml(String iconUrl, String title, String description, String clickUrl,
			Context context) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head>"
				+ "<body style=\"margin:0\"><a href=\"" + clickUrl + "\" style=\"display:flex;text-decoration:none;color:#000\">"
				+ "<img src=\"" + iconUrl + "\" style=\"height:50px;width:50px\"/>"
				+ "<div style=\"padding-left:6px;overflow:hidden\"><b>" + TextUtils.htmlEncode(title) + "</b><br/>"
				+ "<small>" + TextUtils.htmlEncode(description) + "</small></div></a></body></html>";
	}

	/** An image ad filling the page, as one link. */
	public static String buildInterstitialHtml(String imageUrl, String clickUrl) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head>"
				+ "<body style=\"margin:0\"><a href=\"" + clickUrl + "\"><img src=\"" + imageUrl
				+ "\" style=\"width:100%;height:100%\"/></a></body></html>";
	}

	/** The part of a URL's last path segment after its last dot, without any query: "mp4" for ".../a.mp4?x=1". */
	public static String getFileExtension(String url) {
		// getLastPathSegment leaves out the query. A URL with no path gives null and then "". For
		// example, ".../archive.tar.gz" gives "gz".
		String path = android.net.Uri.parse(url).getLastPathSegment();
		int dot = path == null ? -1 : path.lastIndexOf('.');
		return dot < 0 ? "" : path.substring(dot + 1);
	}

	/** Registers for the system's finished-download broadcast. */
	public static void registerDownloadReceiver(Context context, DownloadReceiver receiver) {
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// from API 33 a receiver must say whether other apps may reach it; the download service is one
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		try {
			// Unregisters from the application context. A receiver that is not registered throws
			// IllegalArgumentException, which is ignored.
			context.getApplicationContext().unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// not registered
		}
	}
}

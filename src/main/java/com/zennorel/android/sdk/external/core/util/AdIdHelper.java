package com.zennorel.android.sdk.external.core.util;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * The Google advertising id, read through the Play services client when the app ships it
 * (com.google.android.gms.ads.identifier.AdvertisingIdClient); "" when it is absent, when the user
 * limited ad tracking, or when called on the main thread (the client blocks).
 */
public final class AdIdHelper {
	private static final String CLIENT = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

	private AdIdHelper() {
	}

	public static boolean isAvailable(Context context) {
		try {
			// Loads without initializing, only to test whether Play services is on the classpath.
			Class.forName(CLIENT, false, context.getClassLoader());
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static String getAdId(Context context) {
		// The client blocks, so on the main thread the answer is "" at once instead of a wait.
		if (!isAvailable(context) || Looper.myLooper() == Looper.getMainLooper()) {
			return "";
		}
		try {
			// Through reflection, so Play services stays optional; any failure in these calls,
			// including one the client throws, ends in "".
			Object info = Class.forName(CLIENT, true, context.getClassLoader())
					.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
			Method limited = info.getClass().getMethod("isLimitAdTrackingEnabled");
			if (Boolean.TRUE.equals(limited.invoke(info))) {
				return "";
			}
			Object id = info.getClass().getMethod("getId").invoke(info);
			// A null id is returned as "" as well, so callers never get null.
			return id == null ? "" : id.toString();
		} catch (Exception e) {
			return "";
		}
	}
}

package com.zennorel.android.sdk.utils.handler;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

/**
 * Keeps the device's last known location (GPS, else network) for the reports and ad requests;
 * it is looked up again once it is older than ten minutes. Null without a location permission or
 * fix.
 */
public final class CacheManager {
	/**
	 * Ten minutes, 600,000 ms.
	 */
	private static final long MAX_AGE_MS = 10 * 60 * 1000L;
	private static final CacheManager INSTANCE = new CacheManager();
	private Location location;
	private long readAt;
	/** Message 1 on it (ReloadHandler) makes the next getLocation look the location up again. */
	final Handler handler = new ReloadHandler(this);

	private CacheManager() {
	}

	public static CacheManager getInstance() {
		return INSTANCE;
	}

	public synchronized Location getLocation(Context context) {
		long now = System.currentTimeMillis();
		// A null location is looked up again on every call, not kept for ten minutes.
		if (location == null || now - readAt > MAX_AGE_MS) {
			location = lastKnown(context);
			readAt = now;
		}
		return location;
	}

	synchronized void reload() {
		// Zero makes now - readAt exceed MAX_AGE_MS, forcing a fresh lookup on the next
		// getLocation.
		readAt = 0;
	}

	private static Location lastKnown(Context context) {
		// Either the fine or the coarse permission is enough to try.
		if (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		try {
			Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// GPS first, and the network provider's fix only when GPS has none. Any exception,
			// such as an absent provider, gives null.
			return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			return null;
		}
	}
}

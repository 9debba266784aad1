package com.zennorel.android.sdk.factory;

import android.app.Activity;

import com.zennorel.android.sdk.base.SplashAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;

import java.util.Locale;

/**
 * A second Splash factory with its own instance and its own cache, apart from
 * SplashAdapterFactory. It uses the same class names and factory type, so the two can hold
 * separate adapters for the same provider.
 */
public final class SplashAdapterFactoryAlt extends
		AdapterFactory<SplashAdapterContract> {

	/** Disable initialization **/
	SplashAdapterFactoryAlt() {
	}

	/**
	 * get the one instance of the class
	 * 
	 * @return the one instance of {@link SplashAdapterFactoryAlt}
	 */
	public final static SplashAdapterFactoryAlt getInstance() {
		return SplashAdapterFactoryAltHolder.instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zennorel.android.sdk.factory.AdapterFactory#adapterClassName(com.
	 * zennorel.android.sdk.beans.AwProviderBean)
	 */
	@Override
	protected final String adapterClassName(AwProviderBean provider) {
		// For example, provider "Adb" becomes "adb", giving
		// com.zennorel.android.sdk.adapter.adb.AdbSplashAdapter.
		String packageName = provider.getProviderName().toLowerCase(Locale.ENGLISH);
		return String.format(
				"com.zennorel.android.sdk.adapter.%s.%sSplashAdapter",
				packageName, capitalize(packageName));
	}

	public final SplashAdapterContract obtainAdapter(Activity activity, AwProviderBean provider,
			ProviderListener adapterListener) {
		return getAdapter(activity, provider, adapterListener);
	}

	@Override
	protected final String getFactoryType() {
		return "splash";
	}

}

package com.zennorel.android.sdk.factory;

import android.app.Activity;

import com.zennorel.android.sdk.base.SclothAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;

import java.util.Locale;

/**
 * A second Scloth factory with its own instance and its own cache, apart from
 * SclothAdapterFactory. It uses the same class names and factory type, so the two can hold
 * separate adapters for the same provider.
 */
public final class SclothAdapterFactoryAlt extends
		AdapterFactory<SclothAdapterContract> {

	/** Disable initialization **/
	SclothAdapterFactoryAlt() {
	}

	/**
	 * get the one instance of the class
	 * 
	 * @return the one instance of {@link SclothAdapterFactoryAlt}
	 */
	public final static SclothAdapterFactoryAlt getInstance() {
		return SclothAdapterFactoryAltHolder.instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zennorel.android.sdk.factory.AdapterFactory#adapterClassName(com.
	 * zennorel.android.sdk.beans.AwProviderBean)
	 */
	@Override
	protected final String adapterClassName(AwProviderBean provider) {
		// For example, provider "Aey" becomes "aey", giving
		// com.zennorel.android.sdk.adapter.aey.AeySclothAdapter.
		String packageName = provider.getProviderName().toLowerCase(Locale.ENGLISH);
		return String.format(
				"com.zennorel.android.sdk.adapter.%s.%sSclothAdapter",
				packageName, capitalize(packageName));
	}

	public final SclothAdapterContract obtainAdapter(Activity activity, AwProviderBean provider,
			ProviderListener adapterListener) {
		return getAdapter(activity, provider, adapterListener);
	}

	@Override
	protected final String getFactoryType() {
		return "scloth";
	}

}

package com.zennorel.android.sdk.factory;

import android.app.Activity;

import com.zennorel.android.sdk.base.BclothAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;

import java.util.Locale;

/**
 * A second Bcloth factory with its own instance and its own cache, apart from
 * BclothAdapterFactory. It uses the same class names and factory type, so the two can hold
 * separate adapters for the same provider.
 */
public final class BclothAdapterFactoryAlt extends
		AdapterFactory<BclothAdapterContract> {

	/** Disable initialization **/
	BclothAdapterFactoryAlt() {
	}

	/**
	 * get the one instance of the class
	 * 
	 * @return the one instance of {@link BclothAdapterFactoryAlt}
	 */
	public final static BclothAdapterFactoryAlt getInstance() {
		return BclothAdapterFactoryAltHolder.instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zennorel.android.sdk.factory.AdapterFactory#adapterClassName(com.
	 * zennorel.android.sdk.beans.AwProviderBean)
	 */
	@Override
	protected final String adapterClassName(AwProviderBean provider) {
		// For example, provider "Sag" becomes "sag", giving
		// com.zennorel.android.sdk.adapter.sag.SagBclothAdapter.
		String packageName = provider.getProviderName().toLowerCase(Locale.ENGLISH);
		return String.format(
				"com.zennorel.android.sdk.adapter.%s.%sBclothAdapter",
				packageName, capitalize(packageName));
	}

	public final BclothAdapterContract obtainAdapter(Activity activity, AwProviderBean provider, ProviderListener adapterListener) {
		return getAdapter(activity, provider, adapterListener);
	}

	@Override
	protected final String getFactoryType() {
		return "bcloth";
	}

}

/*
 * Supplies the scloth format to AdapterFactory as a singleton held in SclothAdapterFactoryHolder,
 * naming adapters with the SclothAdapter suffix under a package named after the lowercased
 * provider. obtainAdapter gives public access to the package-private getAdapter.
 */
package com.zennorel.android.sdk.factory;

import android.app.Activity;

import com.zennorel.android.sdk.base.SclothAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;

import java.util.Locale;

public final class SclothAdapterFactory extends
		AdapterFactory<SclothAdapterContract> {

	public static final SclothAdapterFactory getInstance() {
		return SclothAdapterFactoryHolder.instance;
	}

	/** Disable initialization **/
	SclothAdapterFactory() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zennorel.android.sdk.factory.AdapterFactory#adapterClassName(com.
	 * zennorel.android.sdk.beans.AwProviderBean)
	 */
	@Override
	protected final String adapterClassName(AwProviderBean provider) {
		// For example, provider "SAG" is lowered to "sag", giving
		// com.zennorel.android.sdk.adapter.sag.SagSclothAdapter.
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
		// Must stay equal to AdapterFactory's SCLOTH string, which selects BannerAdapter for adb
		// and the Scloth API adapters for iby, sag and aey.
		return "scloth";
	}

}

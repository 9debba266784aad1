/*
 * Supplies the bcloth format to AdapterFactory as a singleton held in BclothAdapterFactoryHolder,
 * which is created when getInstance first touches the holder. Its adapter class names end in
 * BclothAdapter, inside a package named after the lowercased provider. obtainAdapter exposes the
 * package-private getAdapter to callers outside the package.
 */
package com.zennorel.android.sdk.factory;

import android.app.Activity;

import com.zennorel.android.sdk.base.BclothAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;

import java.util.Locale;

public final class BclothAdapterFactory extends
		AdapterFactory<BclothAdapterContract> {

	public static final BclothAdapterFactory getInstance() {
		return BclothAdapterFactoryHolder.instance;
	}

	/** Disable initialization **/
	BclothAdapterFactory() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zennorel.android.sdk.factory.AdapterFactory#adapterClassName(com.
	 * zennorel.android.sdk.beans.AwProviderBean)
	 */
	@Override
	protected final String adapterClassName(AwProviderBean provider) {
		// For example, provider "IBY" is lowered to "iby", giving
		// com.zennorel.android.sdk.adapter.iby.IbyBclothAdapter.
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
		// Must stay equal to AdapterFactory's BCLOTH string; any other value makes
		// createAdapterByType return null for every provider.
		return "bcloth";
	}
}

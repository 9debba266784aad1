/*
 * Supplies the splash format to AdapterFactory as a singleton held in SplashAdapterFactoryHolder,
 * naming adapters with the SplashAdapter suffix. For this type only adb has a compiled-in adapter,
 * SplashAdapter. iby, sag and every other name except aey are built by reflection. aey matches no
 * splash branch, so createAdapterByType returns null for it.
 */
package com.zennorel.android.sdk.factory;

import android.app.Activity;

import com.zennorel.android.sdk.base.SplashAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;

import java.util.Locale;

public final class SplashAdapterFactory extends
		AdapterFactory<SplashAdapterContract> {

	public static final SplashAdapterFactory getInstance() {
		return SplashAdapterFactoryHolder.instance;
	}

	/** Disable initialization **/
	SplashAdapterFactory() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zennorel.android.sdk.factory.AdapterFactory#adapterClassName(com.
	 * zennorel.android.sdk.beans.AwProviderBean)
	 */
	@Override
	protected final String adapterClassName(AwProviderBean provider) {
		// For example, provider "ADB" is lowered to "adb", giving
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

/*
 * Supplies the media format to AdapterFactory as a singleton held in MediaAdapterFactoryHolder,
 * naming adapters with the MediaAdapter suffix inside a package named after the lowercased
 * provider. Its type string matches none of the bcloth, scloth or splash constants. As a result
 * aey and adb always get null from createAdapterByType, and every other provider, iby and sag
 * included, is built by reflection.
 */
package com.zennorel.android.sdk.factory;

import android.app.Activity;

import com.zennorel.android.sdk.base.MediaAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.listener.ProviderListener;

import java.util.Locale;

public final class MediaAdapterFactory extends
		AdapterFactory<MediaAdapterContract> {

	public static final MediaAdapterFactory getInstance() {
		return MediaAdapterFactoryHolder.instance;
	}

	/** Disable initialization **/
	MediaAdapterFactory() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zennorel.android.sdk.factory.AdapterFactory#adapterClassName(com.
	 * zennorel.android.sdk.beans.AwProviderBean)
	 */
	@Override
	protected final String adapterClassName(AwProviderBean provider) {
		// For example, provider "Iby" becomes "iby", giving
		// com.zennorel.android.sdk.adapter.iby.IbyMediaAdapter.
		String packageName = provider.getProviderName().toLowerCase(Locale.ENGLISH);
		return String.format("com.zennorel.android.sdk.adapter.%s.%sMediaAdapter",
				packageName, capitalize(packageName));
	}

	public final MediaAdapterContract obtainAdapter(Activity activity, AwProviderBean provider,
			ProviderListener adapterListener) {

		return getAdapter(activity, provider, adapterListener);

	}

	@Override
	protected final String getFactoryType() {
		return "media";
	}

}

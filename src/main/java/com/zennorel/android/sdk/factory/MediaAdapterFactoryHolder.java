package com.zennorel.android.sdk.factory;

/**
 * Holds the single MediaAdapterFactory, built when this class is first loaded.
 */
final class MediaAdapterFactoryHolder {

	/** the one instance of the Factory **/
	static final MediaAdapterFactory instance = new MediaAdapterFactory();
}

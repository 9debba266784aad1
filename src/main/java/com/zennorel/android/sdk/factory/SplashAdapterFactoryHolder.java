package com.zennorel.android.sdk.factory;

/**
 * Holds the single {@link SplashAdapterFactory}, created when this class is
 * first loaded.
 */
final class SplashAdapterFactoryHolder {

	/** the one instance of the SplashAdapterFactory **/
	static final SplashAdapterFactory instance = new SplashAdapterFactory();
}

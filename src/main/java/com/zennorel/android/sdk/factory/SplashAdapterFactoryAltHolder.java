package com.zennorel.android.sdk.factory;

/**
 * Holds the single SplashAdapterFactoryAlt, built when this class is first loaded.
 */
final class SplashAdapterFactoryAltHolder {
	
	/** the one instance of the {@link SplashAdapterFactoryAlt} **/
	static final SplashAdapterFactoryAlt instance = new SplashAdapterFactoryAlt();
}

package com.zennorel.android.sdk.factory;

/**
 * Holds the single {@link SclothAdapterFactory}, created when this class is
 * first loaded.
 */
final class SclothAdapterFactoryHolder {
	
	/** the one instance of the SclothAdapterFactory **/
	static final SclothAdapterFactory instance = new SclothAdapterFactory();
}

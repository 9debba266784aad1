package com.zennorel.android.sdk.factory;

/**
 * Holds the single {@link BclothAdapterFactory}, created when this class is
 * first loaded.
 */
final class BclothAdapterFactoryHolder {

	/** the one instance of the BclothAdapterFactory **/
	static final BclothAdapterFactory instance = new BclothAdapterFactory();
}

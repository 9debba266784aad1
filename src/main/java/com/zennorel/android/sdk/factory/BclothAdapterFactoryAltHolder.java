package com.zennorel.android.sdk.factory;

/**
 * {@link BclothAdapterFactoryAlt} Static Holder pattern
 *
 */
final class BclothAdapterFactoryAltHolder {
	
	/** the one instance of the {@link BclothAdapterFactoryAlt} **/
	static final BclothAdapterFactoryAlt instance = new BclothAdapterFactoryAlt();
}

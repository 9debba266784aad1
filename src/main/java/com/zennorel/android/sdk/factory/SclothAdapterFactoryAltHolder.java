package com.zennorel.android.sdk.factory;

/**
 * {@link SclothAdapterFactoryAlt} Static Holder pattern
 *
 */
final class SclothAdapterFactoryAltHolder {
	
	/** the one instance of the {@link SclothAdapterFactoryAlt} **/
	static final SclothAdapterFactoryAlt instance = new SclothAdapterFactoryAlt();
}

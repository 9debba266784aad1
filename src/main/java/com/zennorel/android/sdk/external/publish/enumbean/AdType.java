package com.zennorel.android.sdk.external.publish.enumbean;

/**
 * Kind of ad a network request asks for.
 */
public enum AdType {
	TYPE_BANNER,
	TYPE_INTERSTITIAL
}

/*
 * Lifecycle states of an interstitial ad: idle, request in flight, and ready to show.
 */
package com.zennorel.android.sdk.external.interstitial;

public enum AdState {
    NOACTION,
    REQUESTING,
    PREPARED
}

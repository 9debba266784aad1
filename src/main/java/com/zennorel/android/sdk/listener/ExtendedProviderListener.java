/*
 * Adds a skipped callback to the provider listener's callbacks.
 */
package com.zennorel.android.sdk.listener;

public interface ExtendedProviderListener extends ProviderListener {
    public void onSkipped();
}

/*
 * Abstract base for provider splash adapters; it adds to SplashAdapterContract only a constructor
 * passing the activity and provider on.
 */
package com.zennorel.android.sdk.publish.adapter;

import android.app.Activity;

import com.zennorel.android.sdk.base.SplashAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;

/**
 * Base of the provider splash adapters.
 */
public abstract class AwCustomerSplashAdapter extends SplashAdapterContract {

    protected AwCustomerSplashAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

/*
 * Abstract base for provider banner adapters; it adds to SclothAdapterContract only a constructor
 * passing the activity and provider on.
 */
package com.zennorel.android.sdk.publish.adapter;

import android.app.Activity;

import com.zennorel.android.sdk.base.SclothAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;

/**
 * Base of the provider banner (Scloth) adapters.
 */
public abstract class AwCustomerSclothAdapter extends SclothAdapterContract {

    protected AwCustomerSclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

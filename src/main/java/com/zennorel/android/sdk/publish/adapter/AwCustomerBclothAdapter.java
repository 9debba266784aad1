/*
 * Abstract base for provider pop-up adapters; it adds to BclothAdapterContract only a constructor
 * passing the activity and provider on.
 */
package com.zennorel.android.sdk.publish.adapter;

import android.app.Activity;

import com.zennorel.android.sdk.base.BclothAdapterContract;
import com.zennorel.android.sdk.beans.AwProviderBean;

/**
 * Base of the provider pop-up (Bcloth) adapters.
 */
public abstract class AwCustomerBclothAdapter extends BclothAdapterContract {

    protected AwCustomerBclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

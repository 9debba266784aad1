/*
 * Abstract adapter type with no members of its own; its constructor passes activity and provider
 * unchanged to BaseAdapter.
 */
package com.zennorel.android.sdk.base;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;

/**
 * What the media (video) factory builds.
 */
public abstract class MediaAdapterContract extends BaseAdapter {

    protected MediaAdapterContract(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

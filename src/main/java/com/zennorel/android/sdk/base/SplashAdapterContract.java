/*
 * Abstract splash adapter type with no members of its own; it inherits SplashAdapter's round start
 * and the rule that exposure reports prepared first.
 */
package com.zennorel.android.sdk.base;

import android.app.Activity;

import com.zennorel.android.sdk.adapter.SplashAdapter;
import com.zennorel.android.sdk.beans.AwProviderBean;

/**
 * What the splash factories build.
 */
public abstract class SplashAdapterContract extends SplashAdapter {

    protected SplashAdapterContract(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

/*
 * Stand-in for the Sag banner (Scloth) adapter, which ships as a separate ad-network jar not in
 * this project: it fails every prepare (see com.zennorel.stub.UnavailableSclothAdapter).
 */
package com.zennorel.android.sdk.api.sag;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.stub.UnavailableSclothAdapter;

public final class SagSclothAdapter extends UnavailableSclothAdapter {

    public SagSclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

/*
 * Stand-in for the Aey banner (Scloth) adapter, which ships as a separate ad-network jar not in
 * this project: it fails every prepare (see com.zennorel.stub.UnavailableSclothAdapter).
 */
package com.zennorel.android.sdk.adapter.aey;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.stub.UnavailableSclothAdapter;

public final class AeySclothAdapter extends UnavailableSclothAdapter {

    public AeySclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

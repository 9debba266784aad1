/*
 * Stand-in for the Iby banner (Scloth) adapter, which ships as a separate ad-network jar not in
 * this project: it fails every prepare (see com.zennorel.stub.UnavailableSclothAdapter).
 */
package com.zennorel.android.sdk.api.iby;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.stub.UnavailableSclothAdapter;

public final class IbySclothAdapter extends UnavailableSclothAdapter {

    public IbySclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

/*
 * Stand-in for the Aey pop-up (Bcloth) adapter, which ships as a separate ad-network jar not in
 * this project: it fails every prepare (see com.zennorel.stub.UnavailableBclothAdapter).
 */
package com.zennorel.android.sdk.adapter.aey;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.stub.UnavailableBclothAdapter;

public final class AeyBclothAdapter extends UnavailableBclothAdapter {

    public AeyBclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

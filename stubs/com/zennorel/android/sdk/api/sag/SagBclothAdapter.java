/*
 * Stand-in for the Sag pop-up (Bcloth) adapter, which ships as a separate ad-network jar not in
 * this project: it fails every prepare (see com.zennorel.stub.UnavailableBclothAdapter).
 */
package com.zennorel.android.sdk.api.sag;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.stub.UnavailableBclothAdapter;

public final class SagBclothAdapter extends UnavailableBclothAdapter {

    public SagBclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }
}

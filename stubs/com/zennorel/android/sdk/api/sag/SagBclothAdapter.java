/*
 * Stand-in for the Sag pop-up (Bcloth) adapter, which ships as a separate ad-network jar not in
 * this project. The network is not here, so every prepare fails and the control moves on to the
 * next provider.
 */
package com.zennorel.android.sdk.api.sag;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.publish.adapter.AwCustomerBclothAdapter;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

public final class SagBclothAdapter extends AwCustomerBclothAdapter {

    public SagBclothAdapter(Activity activity, AwProviderBean provider) {
        super(activity, provider);
    }

    @Override
    public void init() {
    }

    @Override
    protected void onPrepareBcloth() {
        layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
    }

    @Override
    protected boolean isBclothLayerReady() {
        return false;
    }

    @Override
    protected void onShowBclothLayer(Activity activity) {
    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    protected void callOnActivityDestroy() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }
}

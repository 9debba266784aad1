/*
 * Stand-in base of the pop-up (Bcloth) adapters that ship as separate ad-network jars not in this
 * project (aey, iby, sag). The networks are not here, so every prepare fails and the control moves
 * on to the next provider.
 */
package com.zennorel.stub;

import android.app.Activity;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.publish.adapter.AwCustomerBclothAdapter;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

public class UnavailableBclothAdapter extends AwCustomerBclothAdapter {

    public UnavailableBclothAdapter(Activity activity, AwProviderBean provider) {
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

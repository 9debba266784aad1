/*
 * Callback contract for a provider lookup: start, cancel, error and finish notifications, plus the
 * AwProviderBean result with its LayerErrorCode.
 */
package com.zennorel.android.sdk.external.listener;

import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

public interface ProviderListener {
    
    void onStart();
    
    void onCancel();
    
    void onProviderResult(AwProviderBean provider, LayerErrorCode resultCode);
    
    void onError();
    
    void onFinish();
}

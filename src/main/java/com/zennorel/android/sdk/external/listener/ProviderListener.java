package com.zennorel.android.sdk.external.listener;

import com.zennorel.android.sdk.external.beans.ProviderBean;
import com.zennorel.android.sdk.external.publish.enumbean.AdResultCode;

/**
 * Progress callbacks for a provider run; onProviderResult pairs a ProviderBean with its code.
 */
public interface ProviderListener {
    
    void onStart();
    
    void onCancel();
    
    void onProviderResult(ProviderBean provider, AdResultCode resultCode);
    
    void onError();
    
    void onFinish();
}

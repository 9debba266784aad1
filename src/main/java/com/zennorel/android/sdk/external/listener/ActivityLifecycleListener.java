/*
 * Hooks notified when the host activity resumes, pauses, or is destroyed.
 */
package com.zennorel.android.sdk.external.listener;

public interface ActivityLifecycleListener {
    
    void onActivityResume();
    
    void onActivityPause();
    
    void onActivityDestroy();
}

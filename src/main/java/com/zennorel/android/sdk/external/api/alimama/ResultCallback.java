package com.zennorel.android.sdk.external.api.alimama;

import com.zennorel.android.sdk.external.publish.enumbean.AdResultCode;

/**
 * 结果回调单元
 * 
 *
 */
public interface ResultCallback {
    /**
     * 设置媒体返回的结果
     * 
     */
    void onResult(AlimamaResult result, AdResultCode errorCode);
}

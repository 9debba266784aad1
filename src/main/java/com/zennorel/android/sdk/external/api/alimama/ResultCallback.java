package com.zennorel.android.sdk.external.api.alimama;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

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
    void onResult(AlimamaResult result, LayerErrorCode errorCode);
}

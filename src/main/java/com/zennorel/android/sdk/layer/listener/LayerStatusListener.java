/*
 * Callback contract reporting a layer's start, failure with an error code, end and tap.
 */
package com.zennorel.android.sdk.layer.listener;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

public interface LayerStatusListener {
    void onLayerStart();

    void onLayerFail(LayerErrorCode errorCode);

    void onLayerEnd();

    void onLayerTap();
}

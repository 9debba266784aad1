/*
 * Callback contract for a layer's readiness, failure, hiding and clicks, plus its View being
 * attached or detached.
 */
package com.zennorel.android.sdk.layer.listener;

import android.view.View;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

public interface LayerViewListener {
    void onLayerReady();

    void onLayerFailed(LayerErrorCode errorCode);

    void onViewAttached(View view);

    void onLayerHide();

    void onViewDetached(View view);

    void onLayerClick();
}

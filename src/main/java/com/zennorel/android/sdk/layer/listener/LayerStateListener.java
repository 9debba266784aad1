/*
 * Callback contract for a layer being shown, hidden, clicked or closed.
 */
package com.zennorel.android.sdk.layer.listener;

public interface LayerStateListener {

    void onLayerShow();

    void onLayerHide();

    void onLayerClick();

    void onLayerClose();
}

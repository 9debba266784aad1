/*
 * Callback contract for a layer's load, error, showing, dismissal and click events.
 */
package com.zennorel.android.sdk.layer.listener;

import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

public interface LayerErrorListener {

    void onLayerLoaded();

    void onLayerError(LayerErrorCode errorCode);

    void onLayerShowing();

    void onLayerDismissed();

    void onLayerClicked();
}

/*
 * Forwards each click on the Youmi layer's view to its adapter's click handling, reaching it
 * through the layer's adapter field.
 */
package com.zennorel.android.sdk.external.api.youmi;

import android.view.View;

final class LayerClickListener implements View.OnClickListener {

    private YoumiLayer layer;

    LayerClickListener(YoumiLayer layer){
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        this.layer.adapter.youmiLayerClick();
    }
}

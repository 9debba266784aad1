/*
 * Forwards each click on the banner web view to the Youmi banner adapter's click handling,
 * reaching the adapter through the load listener.
 */
package com.zennorel.android.sdk.external.api.youmi;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {

    private BannerLoadListener listener;

    BannerClickListener(BannerLoadListener listener){
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.adapter.youmiLayerClick();
    }
}

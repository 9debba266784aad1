/*
 * Close-button handler that cancels the owning interstitial's dialog, so buildAdView must have
 * created that dialog first.
 */
package com.zennorel.android.sdk.external.interstitial;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private BaseInterstitial owner;

    CloseClickListener(BaseInterstitial baseInterstitial) {
        this.owner = baseInterstitial;
    }

    @Override
    public final void onClick(View v) {
        owner.dialog.cancel();
    }
}

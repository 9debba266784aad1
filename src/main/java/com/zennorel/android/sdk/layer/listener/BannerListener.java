package com.zennorel.android.sdk.layer.listener;

/**
 * Events of a banner.BannerView: the page shown or not, then each slide shown and each click.
 */
public interface BannerListener {
    /**
     * Page-level result; onBannerShown and onBannerClicked follow for each slide.
     */
    void onShowSucceeded();

    void onShowFailed();

    void onBannerShown();

    void onBannerClicked();
}

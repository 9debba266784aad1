package com.valsato.app.entity;

import com.valsato.app.R;

/**
 * A row of a category's list: a picture, or an ad that opens its jump URL.
 */
public class ClassifyEntity extends ItemEntity {
    private boolean adsType;
    private String jumpUrl;

    /**
     * Ads and pictures share this row layout.
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_classify_list;
    }

    public boolean isAdsType() {
        return adsType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}

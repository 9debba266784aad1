package com.valsato.app.entity;

import com.valsato.app.R;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;

/**
 * A category (or an ad entry among them) of the main page menu and of the classify tab.
 */
public class MenuEntity implements IBaseMulInterface {
    /**
     * No setters: every field is set only by reflection.
     */
    private int categoryId;
    private String title;
    private String imageUrl;
    private boolean adsType;
    private String jumpUrl;

    @Override
    public int getItemLayoutId() {
        // Category and ad entries alike use this layout; isAdsType is what tells them apart.
        return R.layout.item_classify;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isAdsType() {
        return adsType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}

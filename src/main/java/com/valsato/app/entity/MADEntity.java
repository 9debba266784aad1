package com.valsato.app.entity;

import com.valsato.app.R;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;

/**
 * An ad row of the lists: a picture that opens its jump URL.
 */
public class MADEntity implements IBaseMulInterface {
    /**
     * No setters: these fields are set only by reflection and otherwise stay null.
     */
    private String title;
    private String imageUrl;
    private String jumpUrl;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_m_ad;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}

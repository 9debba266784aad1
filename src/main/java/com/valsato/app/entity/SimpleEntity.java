package com.valsato.app.entity;

import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;

/**
 * A list row that only shows a layout (headers, section bars).
 */
public class SimpleEntity implements IBaseMulInterface {
    private final int layoutId;

    /**
     * The row's view type is exactly this layout id; nothing else is held.
     */
    public SimpleEntity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemLayoutId() {
        return layoutId;
    }
}

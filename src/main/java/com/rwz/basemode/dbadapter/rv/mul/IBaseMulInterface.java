package com.rwz.basemode.dbadapter.rv.mul;

/**
 * A row of a multi-type list: its layout id is also its view type.
 */
public interface IBaseMulInterface {
    /**
     * Must be a data binding layout, because it is inflated directly as the row.
     */
    int getItemLayoutId();
}

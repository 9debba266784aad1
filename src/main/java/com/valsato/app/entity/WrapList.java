/*
 * A single adapter row that carries a child list and the settings for laying it out. Instances
 * come only from Build, because the constructor is private.
 */
package com.valsato.app.entity;

import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;

import java.util.List;

/**
 * One list row holding a whole list (e.g. the main page's menu): shown with its own layout, its
 * children with childItemLayoutId in spanCount columns.
 */
public class WrapList<T> implements IBaseMulInterface {
    private final int layoutId;
    private final int spanCount;
    private final int childItemLayoutId;
    private final List<T> list;

    private WrapList(int layoutId, int spanCount, int childItemLayoutId, List<T> list) {
        this.layoutId = layoutId;
        this.spanCount = spanCount;
        this.childItemLayoutId = childItemLayoutId;
        this.list = list;
    }

    @Override
    public int getItemLayoutId() {
        return layoutId;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getChildItemLayoutId() {
        return childItemLayoutId;
    }

    public List<T> getList() {
        return list;
    }

    public static class Build {
        /**
         * Defaults to one column; childItemLayoutId stays 0 unless it is set.
         */
        private int spanCount = 1;
        private int childItemLayoutId;

        public Build setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Build setChildItemLayoutId(int childItemLayoutId) {
            this.childItemLayoutId = childItemLayoutId;
            return this;
        }

        /**
         * Generic at the method level, so one builder can create lists of any element type. The
         * list is stored as passed, not copied. Example: setSpanCount(4) then create(layout,
         * menus) yields a row that shows menus in 4 columns.
         */
        public <T> WrapList<T> create(int layoutId, List<T> list) {
            return new WrapList<>(layoutId, spanCount, childItemLayoutId, list);
        }
    }
}

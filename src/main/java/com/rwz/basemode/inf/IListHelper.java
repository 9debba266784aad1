package com.rwz.basemode.inf;

import com.valsato.app.widget.common.CommonRecyclerView;

/**
 * The host (fragment or activity) of a list view module: it owns the list view and receives the
 * module's events.
 */
public interface IListHelper {
    /**
     * The list view that the module fills with rows.
     */
    CommonRecyclerView getRecyclerView();

    /** Event 1: an ad row was added; data is its adapter position. */
    void onPostEvent(int code, Object data);
}

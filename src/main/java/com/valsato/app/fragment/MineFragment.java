/*
 * Shows MineViewModule's list with pull-refresh and load-more both turned off, and asks the module
 * to recompute the cache size each time the tab resumes.
 */
package com.valsato.app.fragment;

import android.os.Bundle;

import com.rwz.basemode.viewmodule.BaseListViewModule;
import com.valsato.app.R;
import com.valsato.app.base.BaseListFragment;
import com.valsato.app.databinding.LayoutTabRecyclerviewBinding;
import com.valsato.app.viewModule.MineViewModule;

/**
 * The more tab: settings header, ads and recommendations.
 */
public class MineFragment extends BaseListFragment<LayoutTabRecyclerviewBinding> {

    @Override
    protected int setLayoutId() {
        return R.layout.layout_tab_recyclerview;
    }

    @Override
    protected BaseListViewModule createListViewModule() {
        return new MineViewModule(getActivity(), this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Disabled after super.init has set up recyclerView, since this list is neither refreshed
        // by pulling nor paged.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Runs on every resume so the cache size shown is current whenever the tab becomes visible; it
     * is skipped while the module does not exist yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModule != null) {
            ((MineViewModule) viewModule).updateCacheSize();
        }
    }
}

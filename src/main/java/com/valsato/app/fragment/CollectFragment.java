package com.valsato.app.fragment;

import android.os.Bundle;

import com.rwz.basemode.viewmodule.BaseListViewModule;
import com.valsato.app.R;
import com.valsato.app.base.BaseListFragment;
import com.valsato.app.databinding.FragmentCollectBinding;
import com.valsato.app.viewModule.CollectViewModule;

/**
 * The collect tab: favourites newest first, with the delete mode bar.
 */
public class CollectFragment extends BaseListFragment<FragmentCollectBinding> {
    /** Set when a favourite is saved or removed elsewhere; the list reloads on return. */
    public static boolean needRefresh;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected BaseListViewModule createListViewModule() {
        // init and onResume cast viewModule back, so this must stay a CollectViewModule.
        return new CollectViewModule(getActivity(), this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // All favourites load at once: no next page.
        recyclerView.setLoadingMoreEnabled(false);
        mBind.setViewModule((CollectViewModule) viewModule);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is static, so one flag serves every instance and outlives any single
        // fragment.
        if (needRefresh && viewModule != null) {
            ((CollectViewModule) viewModule).refreshData();
        }
    }
}

/*
 * Builds its list view module from the SimpleFragmentEntity stored in its arguments, so the caller
 * of newInstance decides what the tab shows.
 */
package com.valsato.app.fragment;

import android.os.Bundle;

import com.rwz.basemode.viewmodule.BaseListViewModule;
import com.valsato.app.R;
import com.valsato.app.base.BaseListFragment;
import com.valsato.app.databinding.FragmentMainBinding;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.viewModule.SimpleListViewModule;

/**
 * The pick tab: the paged main list (SimpleListViewModule of the entity's type, 0).
 */
public class MainFragment extends BaseListFragment<FragmentMainBinding> {

    /**
     * Stores the entity under the same key that createListViewModule reads. Fragment arguments are
     * kept when the system recreates the fragment, unlike constructor parameters.
     */
    public static MainFragment newInstance(SimpleFragmentEntity entity) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putParcelable("PARCELABLE_ENTITY", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected BaseListViewModule createListViewModule() {
        // Requires the arguments set by newInstance; a fragment created any other way has null
        // arguments, and this call throws.
        SimpleFragmentEntity entity = getArguments().getParcelable("PARCELABLE_ENTITY");
        return new SimpleListViewModule(getActivity(), this, entity);
    }
}

/*
 * A tab that builds a SimpleListViewModule from the SimpleFragmentEntity in its arguments and
 * shows it in the shared tab recycler layout.
 */
package com.valsato.app.fragment;

import android.os.Bundle;

import com.rwz.basemode.viewmodule.BaseListViewModule;
import com.valsato.app.R;
import com.valsato.app.base.BaseListFragment;
import com.valsato.app.databinding.LayoutTabRecyclerviewBinding;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.viewModule.SimpleListViewModule;

/**
 * A tab listing a SimpleListViewModule of the entity's type (the classify tab: 1).
 */
public class SimpleListFragment extends BaseListFragment<LayoutTabRecyclerviewBinding> {

    /**
     * Stores the entity under the key that createListViewModule reads back. Arguments are kept
     * when the system recreates the fragment.
     */
    public static SimpleListFragment newInstance(SimpleFragmentEntity entity) {
        SimpleListFragment fragment = new SimpleListFragment();
        Bundle args = new Bundle();
        args.putParcelable("PARCELABLE_ENTITY", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_tab_recyclerview;
    }

    @Override
    protected BaseListViewModule createListViewModule() {
        // Depends on newInstance having set the arguments; without them getArguments returns null
        // and this line throws.
        SimpleFragmentEntity entity = getArguments().getParcelable("PARCELABLE_ENTITY");
        return new SimpleListViewModule(getActivity(), this, entity);
    }
}

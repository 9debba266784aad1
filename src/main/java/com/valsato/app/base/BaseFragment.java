/*
 * Base for fragments whose view is a data-binding layout. onCreateView inflates the subclass's
 * layout into mBind and returns its root, and onViewCreated then calls init, so init can already
 * reach views through mBind.
 */
package com.valsato.app.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose layout comes with its binding (mBind); init runs once the view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected T mBind;

    protected abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToParent false, the fragment manager adds the returned root to container
        // itself. mBind stays null until this runs.
        mBind = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * The host activity's lifecycle: 0 resume, 1 pause, 2 destroy.
     */
    public void onLifecycleChanged(int type) {
    }
}

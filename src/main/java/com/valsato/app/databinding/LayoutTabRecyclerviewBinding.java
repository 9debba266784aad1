/*
 * Holds the views of the tab list layout, the frame root and the list, with nothing to bind. The
 * dirty flags still follow the binding contract, so hasPendingBindings is true only until the
 * first executeBindings pass clears them.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valsato.app.R;
import com.valsato.app.widget.common.CommonRecyclerView;

/**
 * Binding for layout_tab_recyclerview: the list of a tab or list screen; no variables.
 */
public class LayoutTabRecyclerviewBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * The list is looked up by its id and stored at index 1, while the root is found by binding
     * tag at index 0; that is why only the root's tag is cleared below.
     */
    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        viewsWithIds.put(R.id.list, 1);
    }

    public final CommonRecyclerView list;

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;
    public LayoutTabRecyclerviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.list = (CommonRecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id, including those other bindings accept, is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing to update; clearing the flags is all the pass does, which turns
            // hasPendingBindings false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LayoutTabRecyclerviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_tab_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTabRecyclerviewBinding(bindingComponent, view);
    }
}

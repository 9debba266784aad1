/*
 * Binds a fragment layout whose root FrameLayout holds a CommonRecyclerView found by view id.
 * There are no variables or expressions. The recycler view is a public field, and a rebind only
 * clears the dirty flag.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valsato.app.R;
import com.valsato.app.widget.common.CommonRecyclerView;

public class FragmentMainBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        // The list view id fills slot 1, and slot 0 is the tagged root.
        viewsWithIds.put(R.id.list, 1);
    }

    public final CommonRecyclerView recyclerView;

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;
    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are used, and the cast below throws ClassCastException if the list view is not
        // a CommonRecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        // Found by id, so its tag is left as is, unlike the root's.
        this.recyclerView = (CommonRecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // No branch reads this bit, so rebinding changes no view.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view tagged for another layout, or untagged, is rejected before any cast.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}

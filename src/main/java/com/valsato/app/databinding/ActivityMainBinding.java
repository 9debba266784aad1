/*
 * Binds activity_main by finding the view pager and the SlidingTabLayout through the ids in
 * viewsWithIds and exposing both as fields. There are no variables or observed fields, so
 * setVariable and onFieldChange return false and executeBindings only clears the dirty flags. bind
 * checks the view's tag before building.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.valsato.app.R;
import com.valsato.app.widget.HandlerExceptionViewPager;

/**
 * Binding for activity_main: the tab pages and the tab strip; no variables.
 */
public class ActivityMainBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        // Each id is paired with its slot in the bindings array: 1 for the pager, 2 for the tab
        // strip, and slot 0 for the root.
        viewsWithIds.put(R.id.view_pager, 1);
        viewsWithIds.put(R.id.tab_layout, 2);
    }

    public final HandlerExceptionViewPager viewPager;

    public final SlidingTabLayout tabLayout;

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.viewPager = (HandlerExceptionViewPager) bindings[1];
        this.tabLayout = (SlidingTabLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. It keeps hasPendingBindings true until
                // executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that invalidateAll and executeBindings use to
            // write them.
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
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_main carries this tag. Any other view throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}

/*
 * Binds a layout whose only mapped view is the root RelativeLayout, with no variables and no
 * expressions. The constructor maps the root, stores this binding on it and requests a first
 * rebind, and executeBindings then only takes and clears the dirty flags without touching any
 * view.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ActivityTempBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    public final RelativeLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x1 before
     * any rebind runs.
     */
    private long dirtyFlags = -1L;
    public ActivityTempBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is requested because only the root, at index 0, carries a binding tag, and
        // there are no included layouts or id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag so the view's tag is free once mapping is done.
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
    public static ActivityTempBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a null or different tag fails the equals check, so a view from some other
        // layout throws here before any cast is tried.
        if (!"layout/activity_temp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTempBinding(bindingComponent, view);
    }
}

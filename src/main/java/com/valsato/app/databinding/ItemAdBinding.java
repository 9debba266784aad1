/*
 * Binds a list item whose root view is itself an ADView, with no wrapping layout and no
 * expressions. A viewModule variable is accepted and invalidateAll sets bit 0x2, but
 * executeBindings applies nothing to the view.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.valsato.app.BR;
import com.valsato.app.widget.ADView;

public class ItemAdBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    /**
     * Private and the only view, so code outside reaches it through getRoot().
     */
    private final ADView adView;

    private long dirtyFlags = -1L;
    public ItemAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the tagged root at index 0, cast to ADView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.adView = (ADView) bindings[0];
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one ever set, and no method here sets 0x1.
                dirtyFlags = 0x2L;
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
        switch(variableId) {
            // viewModule returns true, but its value is discarded.
            case BR.viewModule : {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are taken and cleared, and nothing is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for an untagged view or one from another layout.
        if (!"layout/item_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdBinding(bindingComponent, view);
    }
}

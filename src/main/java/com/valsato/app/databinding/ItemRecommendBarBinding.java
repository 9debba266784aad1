/*
 * Wraps a layout whose only mapped view is a TextView root and binds no data to it. setVariable
 * refuses every id, and executeBindings only clears the pending flag.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for item_recommend_bar: the title over the recommendations; no variables.
 */
public class ItemRecommendBarBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    /**
     * The root itself, cast from index 0; its content comes from the layout, not from this class.
     */
    private final TextView rootLayout;

    /**
     * -1L until the constructor's invalidateAll sets 0x1, the only bit used here.
     */
    private long dirtyFlags = -1L;
    public ItemRecommendBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One view is mapped, so index 0 is the whole layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.rootLayout = (TextView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Makes hasPendingBindings report true until the next pass clears it.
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
        // There are no variables here, so every id is reported as unknown.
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
            // Clearing is the whole pass, and it is what turns hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }
    public static ItemRecommendBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws instead of wrapping the wrong view.
        if (!"layout/item_recommend_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecommendBarBinding(bindingComponent, view);
    }
}

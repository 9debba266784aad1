/*
 * Binds a download dialog made of a root FrameLayout and a progress bar found by view id. There
 * are no variables, so nothing here ever pushes values to the views. The progress bar is a public
 * field, and any progress must be set on it directly. Rebinding only clears the dirty flag.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.valsato.app.R;
import com.rwz.basemode.weidgt.count_down_btn.HorizontalProgressBarWithNumber;

public class DialogDownloadBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        // The progress view id goes to slot 1, and slot 0 is the tagged root.
        viewsWithIds.put(R.id.progress, 1);
    }

    private final FrameLayout rootLayout;

    public final HorizontalProgressBarWithNumber progressBar;

    private long dirtyFlags = -1L;
    public DialogDownloadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are used, root and progress bar, and the cast below throws ClassCastException
        // if the progress view is not a HorizontalProgressBarWithNumber.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This view is found by id rather than by tag, so its tag is not cleared.
        this.progressBar = (HorizontalProgressBarWithNumber) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and executeBindings reads none of them, so a rebind
                // changes no view.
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
    public static DialogDownloadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, including a view with no tag.
        if (!"layout/dialog_download_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDownloadBinding(bindingComponent, view);
    }
}

/*
 * Binds activity_base_web by looking up the root FrameLayout, the BaseWebView and the ProgressBar
 * through the ids in viewsWithIds, and exposes the last two as fields. It has no variables or
 * observed fields, so setVariable always returns false and executeBindings only clears the dirty
 * flags. bind checks the view's tag before building.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valsato.app.R;
import com.rwz.basemode.weidgt.BaseWebView;

/**
 * Binding for activity_base_web: the web view and its progress bar; no variables.
 */
public class ActivityBaseWebBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        // The number paired with each id is that view's slot in the array filled by mapBindings.
        // Slot 0 is the root.
        viewsWithIds.put(R.id.web_view, 1);
        viewsWithIds.put(R.id.progress_bar, 2);
    }

    private final FrameLayout rootLayout;

    public final BaseWebView webView;

    public final ProgressBar progressBar;

    private long dirtyFlags = -1L;
    public ActivityBaseWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag below then records this binding on
        // root.
        this.rootLayout.setTag(null);
        this.webView = (BaseWebView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. Any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
    public static ActivityBaseWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_base_web carries this tag. Any other view throws.
        if (!"layout/activity_base_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseWebBinding(bindingComponent, view);
    }
}

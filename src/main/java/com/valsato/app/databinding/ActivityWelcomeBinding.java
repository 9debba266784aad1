/*
 * Binds the welcome screen, where the root RelativeLayout and the jump button come from binding
 * tags and the logo and content container are found by view id. The only binding work happens on
 * full invalidation, when the jump button gets a maximum of 3000. A viewModule variable is
 * accepted but never reaches the views. Dirty bit 0x2 marks full invalidation, and no method here
 * sets bit 0x1.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valsato.app.BR;
import com.valsato.app.R;
import com.rwz.basemode.weidgt.count_down_btn.JumpBt;

public class ActivityWelcomeBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots 2 and 3 of the bindings array, while slots 0 and 1 are filled from
     * tags.
     */
    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        viewsWithIds.put(R.id.logo, 2);
        viewsWithIds.put(R.id.content_container, 3);
    }

    public final FrameLayout contentContainer;

    public final JumpBt jumpButton;

    public final LinearLayout logo;

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are used: root 0, jump button 1, logo 2 and content container 3, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.contentContainer = (FrameLayout) bindings[3];
        this.jumpButton = (JumpBt) bindings[1];
        // Only tag-found views have their tag cleared, so logo and contentContainer keep whatever
        // tag they had.
        this.jumpButton.setTag(null);
        this.logo = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // viewModule is accepted but stored nowhere, so setting it changes nothing.
            case BR.viewModule: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // setVariable never sets a dirty bit, so this runs only after invalidateAll, for example
        // once after construction. A later rebind with the flags at 0 leaves the button alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.jumpButton.setMax_second(3000);
        }
    }
    public static ActivityWelcomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelcomeBinding(bindingComponent, view);
    }
}

/*
 * Keeps a row's picture and title in step with one MenuEntity. A setter stores its value, sets a
 * bit in dirtyFlags under the binding's lock and asks for a rebind. executeBindings later takes
 * and clears those bits and pushes the entity's image URL and title into the two child views. Bit
 * 0x1 marks a new entity and bit 0x2 a full refresh, and either one repaints both views.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rwz.basemode.dbadapter.ViewBindingAdapter;
import com.valsato.app.BR;
import com.valsato.app.entity.MenuEntity;
import com.valsato.app.widget.SquareRoundeImageView;

/**
 * Binding for item_classify: a category's picture and title (MenuEntity, variable 2); variable 8 is accepted, not used.
 */
public class ItemClassifyBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final LinearLayout rootLayout;

    private final SquareRoundeImageView imageView;

    private final TextView titleView;

    // variables
    private MenuEntity entity;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    public ItemClassifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped by index: 0 is cast to the row layout, 1 to the picture and 2 to
        // the title, so the layout must match those types and that order or the casts throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (SquareRoundeImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, so a pending entity bit is dropped; 0x2 alone
                // still passes the 0x3 mask in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings has cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.entity :
                setEntity((MenuEntity) variable);
                return true;
            case BR.viewModule :
                // not used
                return true;
        }
        // Unknown ids give false so the caller can tell this binding has no such variable.
        return false;
    }

    public void setEntity(MenuEntity entity) {
        // The field is written before the bit is set, so the pass that sees the bit reads the new
        // entity.
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public MenuEntity getEntity() {
        return entity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under one lock means a setter that runs during this pass
        // sets its bit again and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuEntity entity = this.entity;
        String entityImageUrl = null;
        String entityTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity leaves both values null, and those nulls are still pushed into the
                // views.
                if (entity != null) {
                    entityImageUrl = entity.getImageUrl();
                    entityTitle = entity.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setImageUrl(this.imageView, entityImageUrl);
            TextViewBindingAdapter.setText(this.titleView, entityTitle);
        }
    }
    public static ItemClassifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals is called on the constant, so a view with a null tag fails the check and throws
        // this exception rather than a NullPointerException.
        if (!"layout/item_classify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClassifyBinding(bindingComponent, view);
    }
}

/*
 * Shows one ClassifyEntity's picture in a FrameLayout cell and nothing else. setEntity stores the
 * entity, sets bit 0x1 in dirtyFlags and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings reacts to either bit by loading the entity's image URL into img.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.rwz.basemode.dbadapter.ViewBindingAdapter;
import com.valsato.app.BR;
import com.valsato.app.entity.ClassifyEntity;
import com.valsato.app.widget.SquareRoundeImageView;

/**
 * Binding for item_classify_list: the picture of a ClassifyEntity (variable 2); variable 8 is accepted, not used.
 */
public class ItemClassifyListBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final FrameLayout rootLayout;

    /**
     * Public so callers can reach the picture view directly; it is index 1 of the two mapped
     * views.
     */
    public final SquareRoundeImageView img;

    // variables
    private ClassifyEntity entity;

    /**
     * All bits set at first; the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    public ItemClassifyListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 must be a FrameLayout and index 1 the picture view, or the casts below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.img = (SquareRoundeImageView) bindings[1];
        this.img.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; the 0x2 bit alone is enough to repaint the picture.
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
            case BR.entity :
                setEntity((ClassifyEntity) variable);
                return true;
            // Returning true reports the id as known even though nothing is stored for it.
            case BR.viewModule :
                // not used
                return true;
        }
        return false;
    }

    public void setEntity(ClassifyEntity entity) {
        this.entity = entity;
        synchronized(this) {
            // Locked because executeBindings reads and clears the same flags under this lock.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public ClassifyEntity getEntity() {
        return entity;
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
            // Clearing inside the lock lets a change made mid-pass mark the flags again, so it is
            // not lost.
            this.dirtyFlags = 0;
        }
        ClassifyEntity entity = this.entity;
        String entityImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no entity the URL stays null, and setImageUrl is still called with null.
                if (entity != null) {
                    entityImageUrl = entity.getImageUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setImageUrl(this.img, entityImageUrl);
        }
    }
    public static ItemClassifyListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, including a null tag, throws here before any cast is tried.
        if (!"layout/item_classify_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClassifyListBinding(bindingComponent, view);
    }
}

/*
 * Binds an ad cell: one MADEntity's image URL goes to an ImageView and its title to a TextView.
 * setEntity stores the entity and sets bit 0x1, invalidateAll sets bit 0x2, and both request a
 * rebind. executeBindings takes the pending bits under the lock and updates both views when either
 * bit is set.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rwz.basemode.dbadapter.ViewBindingAdapter;
import com.valsato.app.BR;
import com.valsato.app.entity.MADEntity;

/**
 * Binding for item_m_ad: an ad's picture and title (MADEntity, variable 2); variable 8 is accepted, not used.
 */
public class ItemMAdBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final FrameLayout rootLayout;

    /**
     * A plain ImageView here, cast from index 1 of the mapped views.
     */
    private final ImageView imageView;

    private final TextView titleView;

    // variables
    private MADEntity entity;

    /**
     * Every bit starts set; the constructor's invalidateAll then leaves only 0x2.
     */
    private long dirtyFlags = -1L;
    public ItemMAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views: index 0 is the FrameLayout root, 1 the picture and 2 the title; the casts
        // throw if the layout differs.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags; 0x2 alone passes the 0x3 mask, so the next pass re-reads
                // the entity.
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
                setEntity((MADEntity) variable);
                return true;
            // The id is reported as handled even though the value is not kept.
            case BR.viewModule :
                // not used
                return true;
        }
        return false;
    }

    public void setEntity(MADEntity entity) {
        // Stored before the dirty bit is set, so a pass that sees the bit finds the new value.
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public MADEntity getEntity() {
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
            // Clearing the shared flags here means changes made during the view updates below
            // start a new pass.
            this.dirtyFlags = 0;
        }
        MADEntity entity = this.entity;
        String entityImageUrl = null;
        String entityTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity sends null to both views rather than skipping them.
                if (entity != null) {
                    entityImageUrl = entity.getImageUrl();
                    entityTitle = entity.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Picture and title always update together, since both depend on the same entity and
            // mask.
            ViewBindingAdapter.setImageUrl(this.imageView, entityImageUrl);
            TextViewBindingAdapter.setText(this.titleView, entityTitle);
        }
    }
    public static ItemMAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constant comes first in equals, so a null tag fails the check and throws.
        if (!"layout/item_m_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMAdBinding(bindingComponent, view);
    }
}

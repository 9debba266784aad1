/*
 * Fills a recommendation row from a RecommendEntity: the icon URL goes into the image view, the
 * name and description into two text views, and the entity's DownloadEntity into the
 * DownloadTextView. setEntity sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings updates
 * all four views whenever either bit is pending, reading every value from one snapshot of the
 * entity.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rwz.basemode.dbadapter.ViewBindingAdapter;
import com.valsato.app.BR;
import com.valsato.app.entity.DownloadEntity;
import com.valsato.app.entity.RecommendEntity;
import com.valsato.app.widget.DownloadTextView;

/**
 * Binding for item_recommend: a recommended app's icon, name, description and download button
 * (RecommendEntity, variable 2); variable 8 is accepted, not used.
 */
public class ItemRecommendBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final LinearLayout rootLayout;

    private final ImageView iconView;

    private final TextView nameView;

    private final TextView descView;

    /**
     * Public, unlike the other children, so callers can reach the download view directly.
     */
    public final DownloadTextView downloadView;

    // variables
    private RecommendEntity entity;

    /**
     * Starts fully set; the constructor's invalidateAll reduces it to 0x2.
     */
    private long dirtyFlags = -1L;
    public ItemRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five views by index: row, icon, name, description and download view; the casts require
        // that order and those types in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.descView = (TextView) bindings[3];
        this.descView.setTag(null);
        this.downloadView = (DownloadTextView) bindings[4];
        this.downloadView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR; 0x2 still satisfies the 0x3 mask, so the entity
                // is read again.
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
                setEntity((RecommendEntity) variable);
                return true;
            // The id is known but its value is discarded.
            case BR.viewModule :
                // not used
                return true;
        }
        return false;
    }

    public void setEntity(RecommendEntity entity) {
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that entity changed; the view update itself waits for
        // the rebind requested next.
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public RecommendEntity getEntity() {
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
            // A setter running while the views below update sets its bit again and gets a later
            // pass.
            this.dirtyFlags = 0;
        }
        RecommendEntity entity = this.entity;
        String entityRecommendIcon = null;
        String entityRecommendName = null;
        String entityRecommendDesc = null;
        DownloadEntity entityDownloadEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // For a null entity all four values stay null, and each view still receives its
                // null.
                if (entity != null) {
                    entityRecommendIcon = entity.getRecommendIcon();
                    entityRecommendName = entity.getRecommendName();
                    entityRecommendDesc = entity.getRecommendDesc();
                    entityDownloadEntity = entity.getDownloadEntity();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setImageUrl(this.iconView, entityRecommendIcon);
            TextViewBindingAdapter.setText(this.nameView, entityRecommendName);
            TextViewBindingAdapter.setText(this.descView, entityRecommendDesc);
            // Passed straight through, so what the view shows for a given DownloadEntity, or for
            // null, is decided by DownloadTextView.
            this.downloadView.setEntity(entityDownloadEntity);
        }
    }
    public static ItemRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals on the constant makes a null tag fail the check and throw rather than crash on
        // the tag.
        if (!"layout/item_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecommendBinding(bindingComponent, view);
    }
}

/*
 * Binds activity_detail, where mapBindings fills eight slots: the root, the bottom bar, the
 * collect box and five views found by id. Three variables feed executeBindings: entity goes to the
 * collect box, fullScreen hides the bottom bar, and the click listener goes on download and share.
 * Each setter stores its value, sets its own dirty bit and asks for a rebind. executeBindings then
 * updates only the views whose bits are set.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsato.app.BR;
import com.valsato.app.R;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.widget.HandlerExceptionViewPager;
import com.valsato.app.widget.clickView.CollectCheckBox;

/**
 * Binding for activity_detail: the collect box follows the entity, the bottom bar hides in full
 * screen, and share/download clicks go to the screen's click listener.
 */
public class ActivityDetailBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        // Slots 1 and 2, the bottom bar and the collect box, are not listed here, yet the
        // constructor still reads them from the bindings array.
        viewsWithIds.put(R.id.view_pager, 3);
        viewsWithIds.put(R.id.night_mask, 4);
        viewsWithIds.put(R.id.download, 5);
        viewsWithIds.put(R.id.download_view, 6);
        viewsWithIds.put(R.id.share, 7);
    }

    private final RelativeLayout rootLayout;

    private final LinearLayout bottomBar;

    public final CollectCheckBox collectCheckBox;

    public final HandlerExceptionViewPager viewPager;

    public final View nightMask;

    public final LinearLayout download;

    public final ImageView downloadView;

    public final TextView share;

    // variables
    private CollectDbEntity entity;

    /**
     * When true the bottom bar is GONE, otherwise it is VISIBLE.
     */
    private boolean fullScreen;

    private View.OnClickListener clickListener;

    /**
     * Bits: 0x1 entity, 0x2 fullScreen, 0x4 click listener, 0x8 set by invalidateAll().
     */
    private long dirtyFlags = -1L;
    public ActivityDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomBar = (LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        this.collectCheckBox = (CollectCheckBox) bindings[2];
        this.collectCheckBox.setTag(null);
        this.viewPager = (HandlerExceptionViewPager) bindings[3];
        this.nightMask = (View) bindings[4];
        this.download = (LinearLayout) bindings[5];
        this.downloadView = (ImageView) bindings[6];
        this.share = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask tested in executeBindings (0x9, 0xa, 0xc)
                // contains it. The next pass therefore rebinds all three variables.
                dirtyFlags = 0x8L;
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
        // An unknown id returns false, telling the caller that this layout has no such variable.
        switch(variableId) {
            case BR.entity :
                setEntity((CollectDbEntity) variable);
                return true;
            case BR.fullScreen :
                // Unboxing a null Boolean here throws NullPointerException.
                setFullScreen((Boolean) variable);
                return true;
            case BR.clickListener :
                setClickListener((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setEntity(CollectDbEntity entity) {
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public CollectDbEntity getEntity() {
        return entity;
    }
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fullScreen);
        super.requestRebind();
    }
    public boolean getFullScreen() {
        return fullScreen;
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setter that runs during this pass
            // therefore leaves its bit set for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied to locals so that each view gets the value read in this pass.
        CollectDbEntity entity = this.entity;
        boolean fullScreen = this.fullScreen;
        View.OnClickListener clickListener = this.clickListener;

        // 0x9 is the entity bit or the full-invalidate bit. For example, after only
        // setFullScreen(true) the flags are 0x2; 0x2 & 0x9 is 0, so the collect box is skipped,
        // while 0x2 & 0xa is nonzero, so the bar updates.
        if ((dirtyFlags & 0x9L) != 0) {
            this.collectCheckBox.setEntity(entity);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.bottomBar.setVisibility((fullScreen) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener removes the click handling from both views.
            this.download.setOnClickListener(clickListener);
            this.share.setOnClickListener(clickListener);
        }
    }
    public static ActivityDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_detail carries this tag. Any other view throws.
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }
}

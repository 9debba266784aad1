/*
 * Binds fragment_collect to one CollectViewModule variable. It also watches two observable fields
 * of that module: isDelStatus as local field 0 and checkedCount as local field 1. Changes to those
 * fields arrive through onFieldChange and set their own dirty bits. executeBindings reads the
 * module's current fields, registers for them again, and then updates the click listeners, the
 * delete text and which of handle and delBar is visible.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsato.app.BR;
import com.valsato.app.R;
import com.valsato.app.viewModule.CollectViewModule;
import com.valsato.app.widget.common.CommonRecyclerView;

/**
 * Binding for fragment_collect: the delete-mode bar over the favourites. The view module (variable 8)
 * takes the bar's clicks; its isDelStatus swaps the handle for cancel/delete, its checkedCount
 * shows on delete.
 */
public class FragmentCollectBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        viewsWithIds.put(R.id.list, 5);
    }

    private final LinearLayout rootLayout;

    public final TextView handle;

    private final LinearLayout delBar;

    public final TextView cancel;

    public final TextView del;

    public final CommonRecyclerView list;

    // variables
    private CollectViewModule viewModule;

    private long dirtyFlags = -1L;
    public FragmentCollectBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable fields this binding can watch, matching slots 0 and 1
        // passed to updateRegistration.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.handle = (TextView) bindings[1];
        this.handle.setTag(null);
        this.delBar = (LinearLayout) bindings[2];
        this.delBar.setTag(null);
        this.cancel = (TextView) bindings[3];
        this.cancel.setTag(null);
        this.del = (TextView) bindings[4];
        this.del.setTag(null);
        this.list = (CommonRecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask below (0xf, 0xd, 0xe, 0xc), so a full invalidate
                // recomputes everything.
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
        switch(variableId) {
            case BR.viewModule :
                setViewModule((CollectViewModule) variable);
                return true;
        }
        return false;
    }

    public void setViewModule(CollectViewModule viewModule) {
        this.viewModule = viewModule;
        synchronized(this) {
            // Bit 0x4 is in masks 0xc, 0xd and 0xe, so a new module redoes the listeners and both
            // watched fields.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModule);
        super.requestRebind();
    }
    public CollectViewModule getViewModule() {
        return viewModule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isDelStatus, 1 for
        // checkedCount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModuleIsDelStatus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModuleCheckedCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModuleIsDelStatus = null;
        boolean viewModuleIsDelStatusGet = false;
        int viewModuleIsDelStatusViewGONEViewVISIBLE = 0;
        int viewModuleIsDelStatusViewVISIBLEViewGONE = 0;
        ObservableInt viewModuleCheckedCount = null;
        int viewModuleCheckedCountGet = 0;
        String delAndroidStringCollectDel = null;
        CollectViewModule viewModule = this.viewModule;

        // 0xf covers every bit. The inner blocks narrow this to the bits each value depends on.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModule != null) {
                        viewModuleIsDelStatus = viewModule.isDelStatus;
                    }
                    // Registering slot 0 with the current field moves the listener when the module
                    // or its field changes. A null field unregisters it.
                    updateRegistration(0, viewModuleIsDelStatus);
                    if (viewModuleIsDelStatus != null) {
                        viewModuleIsDelStatusGet = viewModuleIsDelStatus.get();
                    }
                    // For example, isDelStatus true gives handle GONE and delBar VISIBLE; false,
                    // or no module, gives the reverse.
                    viewModuleIsDelStatusViewGONEViewVISIBLE = ((viewModuleIsDelStatusGet) ? (View.GONE) : (View.VISIBLE));
                    viewModuleIsDelStatusViewVISIBLEViewGONE = ((viewModuleIsDelStatusGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModule != null) {
                        viewModuleCheckedCount = viewModule.checkedCount;
                    }
                    updateRegistration(1, viewModuleCheckedCount);
                    if (viewModuleCheckedCount != null) {
                        viewModuleCheckedCountGet = viewModuleCheckedCount.get();
                    }
                    // The count is the format argument of collect_del, so 3 checked items pass 3.
                    // With no module or no field, the count passed is 0.
                    delAndroidStringCollectDel = del.getResources().getString(R.string.collect_del, viewModuleCheckedCountGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // The module itself is the click listener for all three views. A null module removes
            // their click handling.
            this.cancel.setOnClickListener(viewModule);
            this.del.setOnClickListener(viewModule);
            this.handle.setOnClickListener(viewModule);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.del, delAndroidStringCollectDel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.delBar.setVisibility(viewModuleIsDelStatusViewVISIBLEViewGONE);
            this.handle.setVisibility(viewModuleIsDelStatusViewGONEViewVISIBLE);
        }
    }
    private boolean onChangeViewModuleIsDelStatus(ObservableBoolean viewModuleIsDelStatus, int fieldId) {
        // fieldId 0 means the observable's value changed. Any other property id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the handler above for checkedCount, but sets bit 0x2. Only the delete text is
     * redone, under mask 0xe.
     */
    private boolean onChangeViewModuleCheckedCount(ObservableInt viewModuleCheckedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public static FragmentCollectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_collect carries this tag. Any other view throws.
        if (!"layout/fragment_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCollectBinding(bindingComponent, view);
    }
}

/*
 * Binds one favourite cell: its picture, and a check box that is shown only while the view
 * module's isDelStatus is true. Besides the two setters, it watches isDelStatus through local
 * observable slot 0, so flipping that ObservableBoolean marks dirty bit 0x1 and schedules a rebind
 * with no setter call. The bits are 0x1 delete status, 0x2 entity, 0x4 view module and 0x8 full
 * refresh. executeBindings applies masks over them so that only the views that depend on what
 * changed are updated. When the box's checked state changes, cbCheckedChanged passes it to the
 * module's checkCommand with the current entity.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.rwz.basemode.dbadapter.ViewBindingAdapter;
import com.rwz.basemode.viewmodule.command.ReplyCommand;
import com.valsato.app.BR;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.viewModule.CollectViewModule;
import com.valsato.app.widget.SquareRoundeImageView;

/**
 * Binding for item_collect: a favourite's picture (CollectDbEntity, variable 2) and, in the view
 * module's (variable 8) delete mode, its check box, checked as isChecked(entity, isDelStatus) says;
 * the box's changes go to the module's checkCommand.
 */
public class ItemCollectBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final FrameLayout rootLayout;

    public final SquareRoundeImageView img;

    public final CheckBox cb;

    // variables
    private CollectDbEntity entity;

    private CollectViewModule viewModule;

    private long dirtyFlags = -1L;
    /**
     * Reads viewModule and entity when the change happens, so it always uses what the setters last
     * stored.
     */
    private final CompoundButton.OnCheckedChangeListener cbCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
            CollectViewModule viewModule = ItemCollectBinding.this.viewModule;
            CollectDbEntity entity = ItemCollectBinding.this.entity;
            // With no module, or a module whose checkCommand is null, the change is ignored.
            if (viewModule != null) {
                ReplyCommand viewModuleCheckCommand = viewModule.checkCommand;
                if (viewModuleCheckCommand != null) {
                    viewModuleCheckCommand.execute(callbackArg_0, entity);
                }
            }
        }
    };
    public ItemCollectBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local observable slot, which isDelStatus uses.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.img = (SquareRoundeImageView) bindings[1];
        this.img.setTag(null);
        this.cb = (CheckBox) bindings[2];
        this.cb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the check listener, so this call from the
                // constructor is what wires up the box.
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
            case BR.entity :
                setEntity((CollectDbEntity) variable);
                return true;
            case BR.viewModule :
                setViewModule((CollectViewModule) variable);
                return true;
        }
        return false;
    }

    public void setEntity(CollectDbEntity entity) {
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public CollectDbEntity getEntity() {
        return entity;
    }

    public void setViewModule(CollectViewModule viewModule) {
        this.viewModule = viewModule;
        synchronized(this) {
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the registration made for isDelStatus in executeBindings.
                return onChangeViewModuleIsDelStatus((ObservableBoolean) object, fieldId);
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
        CollectDbEntity entity = this.entity;
        String entityImageUrl = null;
        CollectViewModule viewModule = this.viewModule;
        ObservableBoolean viewModuleIsDelStatus = null;
        boolean viewModuleIsDelStatusGet = false;
        boolean viewModuleIsCheckedEntityViewModuleIsDelStatus = false;
        int viewModuleIsDelStatusViewVISIBLEViewGONE = 0;

        // 0xf matches any bit, because the check state depends on the entity, the module and the
        // delete status alike.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                    if (entity != null) {
                        entityImageUrl = entity.getImageUrl();
                    }
            }
                // This part has no narrower mask and runs even when only the entity changed, since
                // isChecked takes the entity as an argument.
                if (viewModule != null) {
                    viewModuleIsDelStatus = viewModule.isDelStatus;
                }
                // Moves the slot-0 observer onto the module's current isDelStatus and drops the
                // previous one; with null the slot watches nothing.
                updateRegistration(0, viewModuleIsDelStatus);
                if (viewModuleIsDelStatus != null) {
                    // With no module or no status object, the value stays false, which hides the
                    // box below.
                    viewModuleIsDelStatusGet = viewModuleIsDelStatus.get();
                }
                if (viewModule != null) {
                    viewModuleIsCheckedEntityViewModuleIsDelStatus = viewModule.isChecked(entity, viewModuleIsDelStatusGet);
                }
            if ((dirtyFlags & 0xdL) != 0) {
                    // Example: setViewModule leaves 0x4; 0x4 & 0xd is non-zero, so visibility is
                    // set, while 0x4 & 0xa is 0, so the picture is skipped.
                    viewModuleIsDelStatusViewVISIBLEViewGONE = ((viewModuleIsDelStatusGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs before setListeners, so in the first full pass the initial state is applied
            // before any listener exists; in later passes, a changed state also fires
            // cbCheckedChanged.
            CompoundButtonBindingAdapter.setChecked(this.cb, viewModuleIsCheckedEntityViewModuleIsDelStatus);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xd covers delete status, module and full refresh; an entity change alone (0x2)
            // leaves visibility as it was.
            this.cb.setVisibility(viewModuleIsDelStatusViewVISIBLEViewGONE);
        }
        // 0xa is entity or full refresh; a module or delete-status change does not reload the
        // picture.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setImageUrl(this.img, entityImageUrl);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.cb, cbCheckedChanged, null);
        }
    }
    private boolean onChangeViewModuleIsDelStatus(ObservableBoolean viewModuleIsDelStatus, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public static ItemCollectBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws before the constructor casts any view.
        if (!"layout/item_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCollectBinding(bindingComponent, view);
    }
}

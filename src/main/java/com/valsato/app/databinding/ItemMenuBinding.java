/*
 * Binds a menu row to a MenuEntity and makes the whole row clickable. The entity's image URL and
 * title go into the two child views when bit 0x1 (entity) or bit 0x4 (full refresh) is set. Bit
 * 0x2 marks a new view module but repaints nothing, because the module is read only when a click
 * happens. Clicks come back through the generated OnClickListener as _internalCallbackOnClick,
 * which passes the clicked view and the current entity to the module's clickCommand.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rwz.basemode.dbadapter.ViewBindingAdapter;
import com.rwz.basemode.viewmodule.BaseViewModule;
import com.rwz.basemode.viewmodule.command.ReplyCommand;
import com.valsato.app.BR;
import com.valsato.app.entity.MenuEntity;

/**
 * Binding for item_menu: a menu entry (MenuEntity, variable 2); a click on it goes to the view
 * module's (variable 8) clickCommand with the entry.
 */
public class ItemMenuBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final LinearLayout rootView;

    private final ImageView imageView;

    private final TextView titleView;

    // variables
    private MenuEntity entity;

    private BaseViewModule viewModule;

    private long dirtyFlags = -1L;
    /**
     * One fixed listener, built in the constructor after the views are mapped and before
     * invalidateAll, and attached to the row on full refreshes; each click reports its source id
     * 1.
     */
    private final View.OnClickListener callback1;
    public ItemMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and the only bit that attaches the click listener.
                dirtyFlags = 0x4L;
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
                setEntity((MenuEntity) variable);
                return true;
            case BR.viewModule :
                setViewModule((BaseViewModule) variable);
                return true;
        }
        return false;
    }

    public void setEntity(MenuEntity entity) {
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

    public void setViewModule(BaseViewModule viewModule) {
        this.viewModule = viewModule;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so this change alone updates no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModule);
        super.requestRebind();
    }
    public BaseViewModule getViewModule() {
        return viewModule;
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
        MenuEntity entity = this.entity;
        String entityImageUrl = null;
        String entityTitle = null;

        // 0x5 is entity or full refresh. Example: setViewModule alone leaves 0x2, 0x2 & 0x5 is 0,
        // and the picture and title stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                if (entity != null) {
                    entityImageUrl = entity.getImageUrl();
                    entityTitle = entity.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setImageUrl(this.imageView, entityImageUrl);
            TextViewBindingAdapter.setText(this.titleView, entityTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener reads the fields at click time, so later setter calls need no
            // reattachment.
            this.rootView.setOnClickListener(callback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked; this binding creates only the one callback.
        BaseViewModule viewModule = this.viewModule;
        MenuEntity entity = this.entity;
        if (viewModule != null) {
            ReplyCommand<View, com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface> clickCommand = viewModule.clickCommand;
            if (clickCommand != null) {
                // The entity is passed as stored, null included; with no module or no
                // clickCommand, the click is dropped.
                clickCommand.execute(callbackArg_0, entity);
            }
        }
    }
    public static ItemMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag, including a null tag, throws before any view is cast.
        if (!"layout/item_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMenuBinding(bindingComponent, view);
    }
}

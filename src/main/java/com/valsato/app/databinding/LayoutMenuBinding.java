/*
 * Keeps the menu row's linear layout in step with two variables. Setting the list holder or the
 * view module marks a dirty bit and asks for a rebind. executeBindings later reads both and hands
 * the holder's list, the module and the holder's child layout id to populateHorizontal in one
 * call. Bits 0x1 and 0x2 belong to the two setters and 0x4 to invalidateAll, so any of them
 * redraws the whole row. No observable fields are watched, so changes inside the list only show
 * after a setter or invalidateAll runs again.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rwz.basemode.viewmodule.BaseViewModule;
import com.valsato.app.BR;
import com.valsato.app.entity.MenuEntity;
import com.valsato.app.entity.WrapList;
import com.valsato.app.widget.DivideDquallyLinearLayout;
import java.util.List;

/**
 * Binding for layout_menu: the menu row; its entries (WrapList, variable 2) are laid out side by side
 * with the child layout the list names and the view module (variable 8).
 */
public class LayoutMenuBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final DivideDquallyLinearLayout rootLayout;

    // variables
    private WrapList entity;

    private BaseViewModule viewModule;

    /**
     * -1L sets every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    public LayoutMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 1 sizes the array for the root alone; with no included layouts and no id table, the
        // root is found by its binding tag and lands at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.rootLayout = (DivideDquallyLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already passes the 0x7 test in
                // executeBindings and earlier bits add nothing.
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
                setEntity((WrapList) variable);
                return true;
            case BR.viewModule :
                setViewModule((BaseViewModule) variable);
                return true;
        }
        return false;
    }

    public void setEntity(WrapList entity) {
        this.entity = entity;
        synchronized(this) {
            // Bit 0x1; the rebind is queued, not run, so several setter calls in a row fold into
            // one executeBindings pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public WrapList getEntity() {
        return entity;
    }

    public void setViewModule(BaseViewModule viewModule) {
        this.viewModule = viewModule;
        synchronized(this) {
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
            // The flags are read and zeroed under the lock, so a setter racing with this pass sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WrapList entity = this.entity;
        BaseViewModule viewModule = this.viewModule;
        List<MenuEntity> entityList = null;
        int entityChildItemLayoutId = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no holder the row is still repopulated, with a null list and layout id 0.
                if (entity != null) {
                    entityList = (List<MenuEntity>) entity.getList();
                    entityChildItemLayoutId = entity.getChildItemLayoutId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.populateHorizontal(entityList, viewModule, entityChildItemLayoutId);
        }
    }
    public static LayoutMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives it ("layout/" + name + "_0"); any other
        // view makes bind throw rather than map the wrong views.
        if (!"layout/layout_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMenuBinding(bindingComponent, view);
    }
}

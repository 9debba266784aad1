/*
 * Connects the more tab's settings rows to a MineViewModule. The module becomes the click listener
 * of five views and supplies the version text. Two of its observable fields are watched, so a new
 * cache size or night mode reaches the views without a setter call. Those fields report through
 * onFieldChange, which sets a dirty bit, and executeBindings then updates only the views whose
 * mask bits are set. The night switch also writes back: an inverse listener copies the switch's
 * checked state into nightMode, closing the two-way loop.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsato.app.BR;
import com.valsato.app.viewModule.MineViewModule;

/**
 * Binding for layout_mine_header: the settings rows of the more tab. The view module (variable 8)
 * takes their clicks, shows the cache size and version, and its nightMode follows the switch both
 * ways. Variable 2 (the row) is accepted, not used.
 */
public class LayoutMineHeaderBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    private final LinearLayout rootLayout;

    public final LinearLayout cleanCache;

    private final TextView cacheSizeView;

    public final SwitchCompat nightSwitch;

    public final TextView feedback;

    public final TextView disclaimerState;

    public final TextView shareApp;

    public final LinearLayout version;

    private final TextView versionView;

    // variables
    private MineViewModule viewModule;

    /**
     * Bits: 0x1 cacheSize changed, 0x2 nightMode changed, 0x4 new view module, 0x8 full
     * invalidate; -1L holds every bit until the constructor narrows it.
     */
    private long dirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener nightSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModule.nightMode.get()
            boolean callbackArg_0 = nightSwitch.isChecked();
            MineViewModule viewModule = LayoutMineHeaderBinding.this.viewModule;
            if (viewModule != null) {
                ObservableBoolean viewModuleNightMode = viewModule.nightMode;
                if (viewModuleNightMode != null) {
                    viewModuleNightMode.set(callbackArg_0);
                }
            }
        }
    };
    public LayoutMineHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: slot 0 is cacheSize and slot 1 is
        // nightMode, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Nine views, indexes 0 to 8, all found by binding tag since there is no id table; each
        // tag is cleared once the view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cleanCache = (LinearLayout) bindings[1];
        this.cleanCache.setTag(null);
        this.cacheSizeView = (TextView) bindings[2];
        this.cacheSizeView.setTag(null);
        this.nightSwitch = (SwitchCompat) bindings[3];
        this.nightSwitch.setTag(null);
        this.feedback = (TextView) bindings[4];
        this.feedback.setTag(null);
        this.disclaimerState = (TextView) bindings[5];
        this.disclaimerState.setTag(null);
        this.shareApp = (TextView) bindings[6];
        this.shareApp.setTag(null);
        this.version = (LinearLayout) bindings[7];
        this.version.setTag(null);
        this.versionView = (TextView) bindings[8];
        this.versionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask in executeBindings, including the one that attaches
                // the switch's listeners.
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
                // not used
                return true;
            case BR.viewModule :
                setViewModule((MineViewModule) variable);
                return true;
        }
        return false;
    }

    public void setViewModule(MineViewModule viewModule) {
        this.viewModule = viewModule;
        synchronized(this) {
            // Bit 0x4 lies inside masks 0xd, 0xe and 0xc, so a new module re-reads the cache size,
            // night mode and version text and rebinds the clicks; only 0x8 reattaches the switch
            // listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModule);
        super.requestRebind();
    }
    public MineViewModule getViewModule() {
        return viewModule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts follow the slot numbers passed to updateRegistration; changing one
                // side without the other breaks them.
                return onChangeViewModuleCacheSize((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModuleNightMode((ObservableBoolean) object, fieldId);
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
        ObservableField<String> viewModuleCacheSize = null;
        String viewModuleCacheSizeGet = null;
        ObservableBoolean viewModuleNightMode = null;
        boolean viewModuleNightModeGet = false;
        String viewModuleVersionText = null;
        MineViewModule viewModule = this.viewModule;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8|0x4|0x1: the cache size is redone after a full invalidate, a new module or
            // a change of the field itself.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModule != null) {
                        viewModuleCacheSize = viewModule.cacheSize;
                    }
                    // Registering even a null field swaps the watch: slot 0 drops the previous
                    // cacheSize and watches the new one if there is one, so a replaced module's
                    // updates stop reaching this binding.
                    updateRegistration(0, viewModuleCacheSize);
                    if (viewModuleCacheSize != null) {
                        viewModuleCacheSizeGet = viewModuleCacheSize.get();
                    }
            }
            // 0xe = 0x8|0x4|0x2 applies the same rule to nightMode; without a module or field the
            // switch is set unchecked.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModule != null) {
                        viewModuleNightMode = viewModule.nightMode;
                    }
                    updateRegistration(1, viewModuleNightMode);
                    if (viewModuleNightMode != null) {
                        viewModuleNightModeGet = viewModuleNightMode.get();
                    }
            }
            // 0xc: the version text depends only on the module, so changes of either watched field
            // skip it.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModule != null) {
                        viewModuleVersionText = viewModule.getVersionText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // A null module leaves these rows with no click listener.
            this.cleanCache.setOnClickListener(viewModule);
            this.disclaimerState.setOnClickListener(viewModule);
            this.feedback.setOnClickListener(viewModule);
            this.shareApp.setOnClickListener(viewModule);
            this.version.setOnClickListener(viewModule);
            TextViewBindingAdapter.setText(this.versionView, viewModuleVersionText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.cacheSizeView, viewModuleCacheSizeGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.nightSwitch, viewModuleNightModeGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only under 0x8, that is after the constructor or an explicit invalidateAll;
            // no plain checked-change listener is passed, only the inverse one.
            CompoundButtonBindingAdapter.setListeners(this.nightSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, nightSwitchandroidCheckedAttrChanged);
        }
    }
    private boolean onChangeViewModuleCacheSize(ObservableField<String> viewModuleCacheSize, int fieldId) {
        // fieldId 0 is what ObservableField and ObservableBoolean report from set(), so any new
        // value marks 0x1; returning true makes the base class schedule a rebind, while other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModuleNightMode(ObservableBoolean viewModuleNightMode, int fieldId) {
        // A user toggle comes back here too: the inverse listener's set() marks 0x2, and the next
        // pass sets the switch to the state it already shows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public static LayoutMineHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_mine_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMineHeaderBinding(bindingComponent, view);
    }
}

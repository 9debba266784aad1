/*
 * Binds a share dialog: a LinearLayout root holding eight views found by view id, one plain View
 * and seven TextViews, all exposed as fields except the root. There are no variables and no
 * listeners are set here, so the dirty flag only drives an empty rebind.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsato.app.R;

public class DialogShareBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Each id maps to a fixed slot from 1 to 8, and the constructor's casts read the same indices,
     * so changing one number means changing both.
     */
    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        viewsWithIds.put(R.id.temp, 1);
        viewsWithIds.put(R.id.wei_xin, 2);
        viewsWithIds.put(R.id.friend_circle, 3);
        viewsWithIds.put(R.id.qq, 4);
        viewsWithIds.put(R.id.q_zone, 5);
        viewsWithIds.put(R.id.wei_bo, 6);
        viewsWithIds.put(R.id.more, 7);
        viewsWithIds.put(R.id.cancel, 8);
    }

    public final TextView cancelButton;

    public final TextView friendCircleButton;

    private final LinearLayout rootLayout;

    public final TextView moreButton;

    public final TextView qZoneButton;

    public final TextView qqButton;

    public final View tempView;

    public final TextView weiBoButton;

    public final TextView weiXinButton;

    private long dirtyFlags = -1L;
    public DialogShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots are used: the tagged root at 0 plus the eight id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        // Only the root's tag is cleared, and the id-found views keep theirs.
        this.cancelButton = (TextView) bindings[8];
        this.friendCircleButton = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (TextView) bindings[7];
        this.qZoneButton = (TextView) bindings[5];
        this.qqButton = (TextView) bindings[4];
        // Held as a plain View, so the layout may use any widget type here.
        this.tempView = (View) bindings[1];
        this.weiBoButton = (TextView) bindings[6];
        this.weiXinButton = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No branch of executeBindings reads this bit, so a rebind touches no view.
                dirtyFlags = 0x1L;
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
            return false;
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
    }
    public static DialogShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is null or names another layout.
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareBinding(bindingComponent, view);
    }
}

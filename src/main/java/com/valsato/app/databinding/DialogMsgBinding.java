/*
 * Binds a message dialog in which a MsgDialogTurnEntity supplies the title and message text, and
 * the cancel and confirm buttons forward clicks to an IClickDialogListener with the entity's
 * request code. Setters and invalidateAll each OR a bit into dirtyFlags under the object lock and
 * request a rebind. executeBindings takes and clears the flags, then updates only the views those
 * bits cover. Bit 0x1 is the listener, 0x2 the entity and 0x4 a full invalidation. Clicks read the
 * current listener and entity at click time, so changing either takes effect without a rebind.
 */
package com.valsato.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valsato.app.BR;
import com.valsato.app.dialog.IClickDialogListener;
import com.valsato.app.entity.MsgDialogTurnEntity;

public class DialogMsgBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =  null ;

    public final TextView cancelButton;

    public final TextView confirmButton;

    private final FrameLayout rootLayout;

    public final TextView messageView;

    private final TextView titleView;

    // variables
    private IClickDialogListener listener;

    /**
     * May stay null, in which case the texts bind to null and clicks do nothing.
     */
    private MsgDialogTurnEntity dialogEntity;

    /**
     * Shared between the setters and executeBindings, so every access to it is inside
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    /**
     * Both callbacks are built once in the constructor and reused, so rebinding installs the same
     * listener objects.
     */
    private final View.OnClickListener confirmCallback;
    private final View.OnClickListener cancelCallback;

    public DialogMsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five tagged slots and no id map: root 0, title 1, message 2, cancel 3 and confirm 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.cancelButton = (TextView) bindings[3];
        this.cancelButton.setTag(null);
        this.confirmButton = (TextView) bindings[4];
        this.confirmButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        confirmCallback = new OnClickListener(this, 2);
        // Source ids 2 (confirm) and 1 (cancel) pick the branch in _internalCallbackOnClick().
        // Renumbering one means changing that switch too.
        cancelCallback = new OnClickListener(this, 1);
        // Sets bit 0x4, which the first executeBindings needs in order to attach the click
        // callbacks.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        switch (variableId) {
            // Only entity and listener are taken. Any other id returns false so the caller knows it
            // was not handled.
            case BR.entity :
                setDialogEntity((MsgDialogTurnEntity) variable);
                break;
            case BR.listener :
                setListener((IClickDialogListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 only. Because executeBindings tests 0x6 and 0x4, a listener-only change updates
     * no view (0x1 & 0x6 is 0). The new listener is still used on the next click because the click
     * handler reads the field.
     */
    public void setListener(IClickDialogListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls in the 0x6 mask, so the next rebind rewrites both title and message.
     */
    public void setDialogEntity(MsgDialogTurnEntity dialogEntity) {
        this.dialogEntity = dialogEntity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dialogMsg = null;
        IClickDialogListener listener = this.listener;
        String dialogTitle = null;
        MsgDialogTurnEntity dialogEntity = this.dialogEntity;

        // Mask 0x6 covers an entity change and a full invalidation. With a null entity both
        // strings stay null, and the views are given null text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (dialogEntity != null) {
                    dialogMsg = dialogEntity.getMsg();
                    dialogTitle = dialogEntity.getTitle();
                }
        }
        // Click callbacks are attached only on full invalidation, never on a plain variable
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(cancelCallback);
            this.confirmButton.setOnClickListener(confirmCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, dialogTitle);
            TextViewBindingAdapter.setText(this.messageView, dialogMsg);
        }
    }
    // Click callback, dispatched by the source id given to each OnClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Cancel passes the constant 3266 and confirm passes 3265, each with the entity's request
        // code. If the listener or the entity is null the click is dropped, and any other source
        // id does nothing.
        switch(sourceId) {
            case 1: {
                IClickDialogListener listener = this.listener;
                MsgDialogTurnEntity dialogEntity = this.dialogEntity;
                if ((listener != null) && (dialogEntity != null)) {
                    listener.onClick(dialogEntity.getRequestCode(), 3266);
                }
                break;
            }
            case 2: {
                IClickDialogListener listener = this.listener;
                MsgDialogTurnEntity dialogEntity = this.dialogEntity;
                if ((listener != null) && (dialogEntity != null)) {
                    listener.onClick(dialogEntity.getRequestCode(), 3265);
                }
                break;
            }
        }
    }
    public static DialogMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMsgBinding(bindingComponent, view);
    }
}

/*
 * Binds a version-update dialog whose content depends on UpdateVersionEntity.isResult(). When that
 * is true, the content layout shows, the progress bar hides, and the title and message come from
 * the entity's name and text. When it is false or the entity is null, the content hides, the
 * progress bar shows, and both texts come from string resources. Bits 0x1, 0x4 and 0x8 mark a
 * listener change, an entity change and full invalidation. executeBindings ORs bits from 0x10 to
 * 0x800 into its local copy to record which branch it took. The update button forwards clicks to
 * an IClickDialogListener.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valsato.app.BR;
import com.valsato.app.R;
import com.valsato.app.dialog.IClickDialogListener;
import com.valsato.app.entity.UpdateVersionEntity;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DialogUpdateVersionBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds ;
    static {
        viewsWithIds= new android.util.SparseIntArray();
        viewsWithIds.put(R.id.img, 6);
        viewsWithIds.put(R.id.center, 7);
    }

    /**
     * Found by id in slot 7, like imageView in slot 6, and these two keep their tags.
     */
    public final LinearLayout centerLayout;

    public final TextView updateButton;

    public final ImageView imageView;

    private final PercentFrameLayout rootLayout;

    /**
     * Private, yet this is the layout whose visibility the result flag toggles.
     */
    private final PercentRelativeLayout contentLayout;

    public final TextView messageView;

    public final ProgressBar progressBar;

    public final TextView titleView;

    // variables
    private IClickDialogListener listener;

    private UpdateVersionEntity versionEntity;

    private long dirtyFlags = -1L;
    private final View.OnClickListener callback;

    public DialogUpdateVersionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots are used: root 0, progress bar 1, content 2, title 3, message 4 and update
        // button 5 from tags, then image 6 and center 7 from ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.centerLayout = (LinearLayout) bindings[7];
        this.updateButton = (TextView) bindings[5];
        this.updateButton.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.rootLayout = (PercentFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (PercentRelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.messageView = (TextView) bindings[4];
        this.messageView.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new OnClickListener(this, 1);
        // Bit 0x8 is what makes the first rebind attach the click callback.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.entity :
                setVersionEntity((UpdateVersionEntity) variable);
                break;
            case BR.listener :
                setListener((IClickDialogListener) variable);
                break;
            case BR.progress :
                // not used
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 lies outside both the 0xc and 0x8 masks, so a listener-only change rebinds no view.
     * The click handler reads the field directly.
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
     * Bit 0x4 falls in mask 0xc, so the next rebind recomputes visibility and both texts.
     */
    public void setVersionEntity(UpdateVersionEntity versionEntity) {
        this.versionEntity = versionEntity;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        boolean versionEntityResult = false;
        IClickDialogListener listener = this.listener;
        String versionEntityTextMVersionEntityGetName = null;
        UpdateVersionEntity versionEntity = this.versionEntity;
        int versionEntityResultViewVISIBLEViewGONE;
        int progressBarAndroidVisibilityProgressVISIBLEViewGONE;

        // Mask 0xc means an entity change or full invalidation. Example: setVersionEntity(e) with
        // e.isResult() true gives 0x4, and the branch adds 0x20, 0x80 and 0x800 for 0x8a4 in
        // total, so the content becomes VISIBLE and the progress bar GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                if (versionEntity != null) {
                    versionEntityResult = versionEntity.isResult();
                }
            if((dirtyFlags & 0xcL) != 0) {
                // The 0x80 and 0x800 bits set in the true branch gate the getName and getText
                // calls below, so when the result is false the entity's name and text are never
                // read.
                if(versionEntityResult) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
                versionEntityResultViewVISIBLEViewGONE = ((versionEntityResult) ? (View.VISIBLE) : (View.GONE));
                boolean versionEntityResultnull = !versionEntityResult;
            if((dirtyFlags & 0xcL) != 0) {
                if(versionEntityResultnull) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
                progressBarAndroidVisibilityProgressVISIBLEViewGONE = ((versionEntityResultnull) ? (View.VISIBLE) : (View.GONE));
        } else {
            // These defaults are never applied, because the view writes below sit behind the same
            // 0xc mask.
            versionEntityResult = false;
            versionEntityResultViewVISIBLEViewGONE = 0;
            progressBarAndroidVisibilityProgressVISIBLEViewGONE = 0;
        }

        // Stays null unless the true branch ran, since only that branch sets 0x800.
        String versionEntityTextMVersionEntityGetTe = (dirtyFlags & 0x800L) != 0 && versionEntity != null ? versionEntity.getText() : null;
        if ((dirtyFlags & 0x80L) != 0 && versionEntity != null) {
            versionEntityTextMVersionEntityGetName = versionEntity.getName();
        }

        String titleViewAndroidStringDialogDe;
        if ((dirtyFlags & 0xcL) != 0) {
            // With a false or absent result, the title falls back to R.string.dialog_def_title and
            // the message to R.string.dialog_no_update_version, each resolved through its own
            // view's resources.
            titleViewAndroidStringDialogDe = versionEntityResult ? versionEntityTextMVersionEntityGetName : titleView.getResources().getString(R.string.dialog_def_title);
            if (!versionEntityResult) {
                versionEntityTextMVersionEntityGetTe = messageView.getResources().getString(R.string.dialog_no_update_version);
            }
        } else {
            // Reached for a listener-only change, and the values are discarded because no view is
            // written.
            versionEntityTextMVersionEntityGetTe = null;
            titleViewAndroidStringDialogDe = null;
        }

        // The callback is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.updateButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.contentLayout.setVisibility(versionEntityResultViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.messageView, versionEntityTextMVersionEntityGetTe);
            this.progressBar.setVisibility(progressBarAndroidVisibilityProgressVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringDialogDe);
        }
    }
    // Click callback of the update button
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The single callback ignores sourceId and always passes 0 and 3265, whatever the entity
        // holds. A null listener drops the click.
        IClickDialogListener listener = this.listener;
        if (listener != null) {
            listener.onClick(0, 3265);
        }
    }
    public static DialogUpdateVersionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_update_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateVersionBinding(bindingComponent, view);
    }
}

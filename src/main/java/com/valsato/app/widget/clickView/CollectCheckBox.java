/*
 * Toggles whether its CollectDbEntity is stored, through a CollectModule. setEntity reads the
 * stored state and shows it with setCheckedMe, which does not trigger the change listener. On each
 * check change, if an entity is set and CheckHelp.checkClickTime allows it, the code flips the
 * internal flag, then saves or deletes the entity. It also shows a toast, marks CollectFragment
 * for refresh and plays a zoom animation.
 */
package com.valsato.app.widget.clickView;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.valsato.app.R;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.fragment.CollectFragment;
import com.valsato.app.module.CollectModule;
import com.valsato.app.util.TCAgentUtil;
import com.valsato.app.util.ToastUtil;
import com.rwz.basemode.help.AnimHelp;
import com.rwz.basemode.help.CheckHelp;
import com.rwz.basemode.util.LogUtil;

public class CollectCheckBox extends BaseCheckBox implements CompoundButton.OnCheckedChangeListener {
    // 对应的实体，决定收藏哪个
    private CollectDbEntity entity;

    public void setEntity(CollectDbEntity entity) {
        this.entity = entity;
        // collectModule is created in the constructor, so only a null entity skips the lookup.
        if (entity != null && collectModule != null) {
            boolean originState = collectModule.isExist(entity);
            LogUtil.d("CollectCheckBox", "是否收藏 : " + originState, "entity = " + entity.getUnique());
            setCheckedMe(originState);
        }
    }

    private AnimatorSet zoomAnimator;

    public CollectCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOnCheckedChangeListener(this);
        collectModule = new CollectModule(context);
    }

    private CollectModule collectModule;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.d("onCheckedChanged = " + isChecked, "entity = " + entity);
        // A rejected change returns before the internal flag or storage is touched.
        if (entity == null || !CheckHelp.checkClickTime()) {
            return;
        }
        CollectFragment.needRefresh = true;
        // Save or delete follows the internal flag from toggleChecked, not the isChecked
        // parameter.
        boolean checked = toggleChecked();
        LogUtil.d("onCheckedChanged", "isCheck = " + checked);
        if (checked) {
            collectModule.save(entity);
            ToastUtil.showToast(R.string.collected);
            TCAgentUtil.onEvent(R.string.td_detail_collect);
        } else {
            collectModule.delete(entity);
            ToastUtil.showToast(R.string.unCollect);
        }
        // The animator is built once and reused; it is cancelled first so a quick second tap
        // restarts it from the beginning.
        if (zoomAnimator == null) {
            zoomAnimator = AnimHelp.zoom(this);
        } else {
            zoomAnimator.cancel();
        }
        zoomAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the animation stops once the view leaves the window.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}

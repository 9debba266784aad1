/*
 * Runs the saved-articles list screen and its multi-select delete mode. Rows come from
 * CollectModule.loadAll and arrive in handlerData as request id 0; collectCount mirrors the stored
 * total and decides whether the handle button may enter delete mode. In delete mode, row taps and
 * the checkbox command fill checkedItems and checkedCount; the del button opens a confirm dialog
 * from DialogViewModule, and onDialogEnter deletes the checked rows and leaves delete mode.
 * Outside delete mode a row tap opens the detail screen.
 */
package com.valsato.app.viewModule;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.CompoundButton;

import com.valsato.app.R;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.fragment.CollectFragment;
import com.valsato.app.help.TurnHelp;
import com.valsato.app.module.CollectModule;
import com.valsato.app.util.ToastUtil;
import com.rwz.basemode.dbadapter.rv.mul.BaseMulTypeBindingAdapter;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;
import com.rwz.basemode.entity.TempEntity;
import com.rwz.basemode.inf.IListHelper;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.viewmodule.command.ReplyCommand;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action2;

public class CollectViewModule extends DialogViewModule  implements BaseMulTypeBindingAdapter.OnItemClickListener {
    private CollectModule collectModule;
    public ObservableBoolean isDelStatus = new ObservableBoolean(false);
    public ObservableInt checkedCount = new ObservableInt();
    /**
     * Rows selected in delete mode; toggleDelStatus empties it on each switch, so selections never
     * carry over between modes.
     */
    private Set<IBaseMulInterface> checkedItems;
    long lastRequestTime;
    /**
     * Stored total from CollectModule, read in configParams and refreshData and lowered in
     * onDialogEnter; it may differ from mData.size(), and that gap decides how a delete updates
     * the list.
     */
    private int collectCount;

    public CollectViewModule(Context context, IListHelper helper) {
        super(context, helper);
    }

    @Override
    protected void configParams() {
        super.configParams();
        collectModule = getModule(CollectModule.class);
        collectCount = collectModule.count();
        checkedItems = new HashSet<>();
    }

    @Override
    public void initCompleted() {
        super.initCompleted();
        if (mTempEntity != null) {
            mTempEntity.setShowNullBtn(false);
        }
    }

    @Override
    protected void requestData(String... str) {
        LogUtil.d("requestData , mPage = " + mPage);
        lastRequestTime = System.currentTimeMillis();
        collectModule.loadAll();
    }

    @Override
    protected void dataCallback(int requestId, Object obj) {
        // Every result resets the shared static CollectFragment.needRefresh before the base class
        // handles it.
        CollectFragment.needRefresh = false;
        super.dataCallback(requestId, obj);
    }

    @Override
    protected void handlerData(int requestId, Object obj) {
        if (requestId == 0 && obj instanceof List) {
            // Only request id 0 carrying a List is used; its items are appended to mData and
            // pull-to-refresh is turned back on.
            mData.addAll((Collection<? extends IBaseMulInterface>) obj);
            notifyDataSetChanged();
            setPullRefreshEnabled(true);
        }
    }


    public void refreshData() {
        if (collectModule != null) {
            onRefresh();
            if (collectModule != null) {
                collectCount = collectModule.count();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handle:
                // With nothing stored, a toast is shown instead of entering delete mode.
                if (collectCount == 0) {
                    ToastUtil.showToast(R.string.no_collected);
                    return;
                }

                toggleDelStatus();
                break;

            case R.id.cancel:
                toggleDelStatus();
                break;

            case R.id.del:

                // Delete needs at least one selected row; the actual removal waits for the
                // dialog's confirm, which calls onDialogEnter.
                if (checkedItems == null || checkedItems.isEmpty()) {
                    ToastUtil.showToast(R.string.no_checked);
                    return;
                }

                showMessageDialog(R.string.dialog_del_msg);
                break;
        }
    }

    private void toggleDelStatus() {
        if (checkedItems != null) {
            checkedItems.clear();
            checkedCount.set(0);
        }
        boolean delStatus = isDelStatus.get();
        isDelStatus.set(!delStatus);
        LogUtil.d("toggleStatus", "isDelStatus = " + isDelStatus.get());
        // 退出删除状态且仍有收藏时才允许下拉刷新
        setPullRefreshEnabled(delStatus && collectCount != 0);
    }


    /**
     * Subtracts the selection size from collectCount before deleting, then picks how to update the
     * list: none left clears mData and shows the empty template; a count that differs from
     * mData.size(), e.g. 20 stored but 10 loaded, triggers a full refresh; otherwise the checked
     * rows are removed from mData in place.
     */
    @Override
    protected void onDialogEnter(int requestCode) {
        // 删除选中的收藏文章
        collectCount -= checkedItems.size();

        for (IBaseMulInterface iEntity : checkedItems) {
            collectModule.delete((CollectDbEntity) iEntity);
        }


        LogUtil.d("onClickDialogEnter", "mCollectCount = " + collectCount);
        if (collectCount == 0) {
            mData.clear();
            setTemp(TempEntity.EMPTY);
        } else if (mData.size() != collectCount) {
            onRefresh();
        } else {
            mData.removeAll(checkedItems);
        }

        toggleDelStatus();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter positions run one ahead of mData indexes, e.g. position 1 maps to mData[0];
        // position 0 and anything past the end are ignored.
        position -= 1;

        if (position < 0 || position >= mData.size()) {
            return;
        }

        IBaseMulInterface iEntity = mData.get(position);
        if (!(iEntity instanceof CollectDbEntity)) {
            return;
        }
        if (isDelStatus.get()) {
            // 获取checkbox
            CompoundButton compoundButton = (CompoundButton) view.findViewById(R.id.cb);
            if (compoundButton == null) {
                return;
            }

            // Toggling the checkbox and then reading its new state keeps checkedItems in step with
            // what the row shows.
            compoundButton.toggle();

            if (compoundButton.isChecked()) {
                checkedItems.add(iEntity);
            } else {
                checkedItems.remove(iEntity);
            }
            checkedCount.set(checkedItems.size());
        } else {
            TurnHelp.openDetailActivity((Activity) mContext, (CollectDbEntity) iEntity, view, true);
        }
    }

    /**
     * True only when the caller's flag is true and the item is in checkedItems; a null set or null
     * item gives false.
     */
    public boolean isChecked(IBaseMulInterface iEntity, boolean checked) {
        boolean isChecked = checkedItems != null && iEntity != null && checkedItems.contains(iEntity);
        LogUtil.d("isChecked = " + isChecked, "iEntity = " + iEntity);
        return isChecked && checked;
    }

    /**
     * Always consumes the back press by flipping delete mode, whether or not delete mode was on.
     */
    public boolean onBackPressed() {
        toggleDelStatus();
        return true;
    }

    /**
     * Bound checkbox handler: ignores views other than R.id.cb and null items, then adds or
     * removes the item by the checkbox's current state and updates checkedCount.
     */
    public final ReplyCommand checkCommand = new ReplyCommand<>(
            new Action2<CompoundButton, IBaseMulInterface>() {
                @Override
                public void call(CompoundButton compoundButton, IBaseMulInterface iEntity) {
                    if (compoundButton.getId() != R.id.cb || iEntity == null) {
                        return;
                    }
                    if (compoundButton.isChecked()) {
                        checkedItems.add(iEntity);
                    } else {
                        checkedItems.remove(iEntity);
                    }

                    checkedCount.set(checkedItems.size());
                }
            }
    );
}

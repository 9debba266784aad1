package com.valsato.app.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rwz.basemode.dbadapter.rv.mul.BaseMulTypeBindingAdapter;
import com.rwz.basemode.inf.IListHelper;
import com.rwz.basemode.viewmodule.BaseListViewModule;
import com.valsato.app.R;
import com.valsato.app.widget.ADView;
import com.valsato.app.widget.common.CommonRecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A fragment showing its list view module's rows in the CommonRecyclerView of id list.
 */
public abstract class BaseListFragment<T extends ViewDataBinding> extends BaseFragment<T> implements IListHelper {
    protected BaseListViewModule viewModule;
    protected BaseMulTypeBindingAdapter adapter;
    protected CommonRecyclerView recyclerView;
    /** Adapter positions of ad rows (event 1): they get the host's lifecycle. */
    private final Set<Integer> adPositions = new LinkedHashSet<>();

    protected abstract BaseListViewModule createListViewModule();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The search goes through mBind's root. The layout must hold a CommonRecyclerView with the
        // id list, or setupList throws.
        recyclerView = (CommonRecyclerView) mBind.getRoot().findViewById(R.id.list);
        viewModule = createListViewModule();
        adapter = setupList(getActivity(), recyclerView, viewModule);
        viewModule.initCompleted();
    }

    /** The tab of this list was tapped again: back to the top and refresh. */
    public void onReselected() {
        // recyclerView is null until init has run, so a tap before the view exists does nothing.
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    @Override
    public CommonRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onPostEvent(int code, Object data) {
        // Only event 1 with an Integer payload is kept, and every other code is ignored. The set
        // drops repeated positions and keeps their first-seen order.
        if (code == 1 && data instanceof Integer) {
            adPositions.add((Integer) data);
        }
    }

    @Override
    public void onLifecycleChanged(int type) {
        if (recyclerView == null) {
            return;
        }
        for (int position : adPositions) {
            // Rows that are off screen have no holder and are skipped. So is a row at that
            // position that is no longer an ADView.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
            if (holder != null && holder.itemView instanceof ADView) {
                ((ADView) holder.itemView).setEvent(type);
            }
        }
    }

    /**
     * Wires a list: a 3-column grid where picture and category rows take one cell and other rows
     * the full width, the module's decorations, the adapter over its rows, refresh/load-more and
     * row clicks to the module.
     */
    public static BaseMulTypeBindingAdapter setupList(Context context, CommonRecyclerView rv, final BaseListViewModule vm) {
        // The grid has 3 spans per row. A span size of 1 puts three cells side by side, and a span
        // size of 3 fills the row.
        final GridLayoutManager glm = new GridLayoutManager(context, 3);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int index) {
                // This reads vm.mData by index, so it relies on the adapter below being built over
                // that same list.
                int id = vm.mData.get(index).getItemLayoutId();
                return id == R.layout.item_img || id == R.layout.item_classify_list
                        || id == R.layout.item_classify || id == R.layout.item_collect ? 1 : 3;
            }
        });
        rv.setLayoutManager(glm);
        // This is 2dp in pixels, truncated by the cast. For example, density 3.0 gives 6 px and
        // density 1.75 gives 3 px, not 3.5.
        rv.addItemDecoration(vm.createDecoration((int) (2 * context.getResources().getDisplayMetrics().density)));
        BaseMulTypeBindingAdapter adapter = new BaseMulTypeBindingAdapter(vm.mData, vm);
        // Row clicks are wired only when the module implements the adapter's click listener.
        // Otherwise rows take no clicks.
        if (vm instanceof BaseMulTypeBindingAdapter.OnItemClickListener) {
            adapter.setOnItemClickListener((BaseMulTypeBindingAdapter.OnItemClickListener) vm);
        }
        rv.setAdapter(adapter);
        rv.setLoadingListener(vm);
        return adapter;
    }
}

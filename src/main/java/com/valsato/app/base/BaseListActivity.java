package com.valsato.app.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.rwz.basemode.dbadapter.rv.mul.BaseMulTypeBindingAdapter;
import com.rwz.basemode.inf.IListHelper;
import com.rwz.basemode.viewmodule.BaseListViewModule;
import com.valsato.app.R;
import com.valsato.app.widget.common.CommonRecyclerView;

/**
 * An activity showing its list view module's rows in the CommonRecyclerView of id list.
 */
public abstract class BaseListActivity extends BaseActivity<ViewDataBinding> implements IListHelper {
    protected BaseListViewModule viewModule;
    protected BaseMulTypeBindingAdapter adapter;
    protected CommonRecyclerView recyclerView;

    protected abstract BaseListViewModule createListViewModule();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The layout must hold a CommonRecyclerView with the id list. If it is missing,
        // recyclerView is null and setupList throws on its first call.
        recyclerView = (CommonRecyclerView) findViewById(R.id.list);
        viewModule = createListViewModule();
        adapter = BaseListFragment.setupList(this, recyclerView, viewModule);
        // initCompleted comes last, after the adapter and loading listener are attached to the
        // list.
        viewModule.initCompleted();
    }

    @Override
    public CommonRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onPostEvent(int code, Object data) {
        // Only the main page's rows post events (ads); this screen's category lists post none.
    }
}

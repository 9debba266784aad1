/*
 * Shows a titled list screen driven by a SimpleListViewModule built from the SimpleFragmentEntity
 * in the launching intent. config reads the entity, which then picks the page-name resource,
 * supplies the toolbar title and feeds the view module, and init makes the view module the
 * adapter's item click listener.
 */
package com.valsato.app.activity;

import android.os.Bundle;

import com.valsato.app.R;
import com.valsato.app.base.BaseListActivity;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.viewModule.SimpleListViewModule;
import com.rwz.basemode.dbadapter.rv.mul.BaseMulTypeBindingAdapter;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.viewmodule.BaseListViewModule;

public class SimpleListActivity extends BaseListActivity{
    SimpleFragmentEntity fragmentEntity;
    @Override
    protected BaseListViewModule createListViewModule() {
        return createViewModule();
    }

    @Override
    protected void config() {
        super.config();
        fragmentEntity = getIntent().getParcelableExtra("PARCELABLE_ENTITY");
        // Only type 2 gets the classify-list page name. Other types keep the default pageNameRes.
        if(fragmentEntity != null && fragmentEntity.getType() == 2){
            pageNameRes = R.string.td_main_classify_list;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_tab_recyclerview;
    }

    /**
     * Protected so a subclass can return another SimpleListViewModule; createListViewModule simply
     * delegates here.
     */
    protected SimpleListViewModule createViewModule() {
        return new SimpleListViewModule(this, this, fragmentEntity);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if(fragmentEntity != null){
            setToolbarTitle(fragmentEntity.getTitle());
            LogUtil.d("SimpleListActivity", viewModule, " type = " + fragmentEntity.getType());
        }
        // The view module must implement OnItemClickListener, or this cast throws.
        adapter.setOnItemClickListener((BaseMulTypeBindingAdapter.OnItemClickListener) this.viewModule);
    }
}

/*
 * Fills a LinearLayout with one data-bound child per MenuEntity, each with equal weight. setData
 * and populateHorizontal both delegate to populate with horizontal orientation. setData passes no
 * view module and layout 0, so each entity supplies its own item layout. Every populate call first
 * removes the existing children, so the layout shows only the latest list.
 */
package com.valsato.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valsato.app.BR;
import com.valsato.app.entity.MenuEntity;
import com.rwz.basemode.viewmodule.BaseViewModule;

import java.util.List;

public class DivideDquallyLinearLayout extends LinearLayout {
    public DivideDquallyLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public DivideDquallyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DivideDquallyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    public void setData(List<MenuEntity> datas) {
        populate(datas, HORIZONTAL, null, 0);
    }

    public void populateHorizontal(List<MenuEntity> datas,
                                   BaseViewModule module,
                                   @LayoutRes int layoutId) {
        populate(datas, HORIZONTAL, module, layoutId);
    }

    // Children share the width equally; layoutId 0 means each entity's own layout
    public synchronized void populate(List<MenuEntity> datas,
                                      int orientation,
                                      BaseViewModule module,
                                      @LayoutRes int layoutId
    ) {
        ViewDataBinding binding;
        MenuEntity element;
        if (getChildCount() > 0) {
            // Children are cleared before the empty check, so a null or empty list leaves the
            // layout empty instead of keeping the old items.
            removeAllViews();
        }
        if (null == datas || datas.size() <= 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        setOrientation(orientation);
        // Zero width with weight 1 splits the row equally: three entities on a 300px row get 100px
        // each. The same params object is passed for every child.
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        for (int i = 0; i < datas.size(); i++) {
            element = datas.get(i);
            // Inflates with no parent and no attach, so addView below is what attaches the root
            // using lp.
            binding = DataBindingUtil.inflate(inflater, layoutId == 0 ?
                    element.getItemLayoutId() : layoutId, null, false);
            binding.setVariable(BR.entity, element);
            // From setData the module is null, so item layouts get a null viewModule variable.
            binding.setVariable(BR.viewModule, module);
            addView(binding.getRoot(), lp);
        }
    }
}

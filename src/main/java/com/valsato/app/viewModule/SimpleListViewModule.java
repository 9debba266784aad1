/*
 * Drives three kinds of list screen, chosen by the SimpleFragmentEntity type: 0 loads the paged
 * main page, 1 loads the classification list, and 2 loads one category's paged list by id.
 * handlerData turns a MainData result into list items. It wraps type 0 menus into one grid item,
 * appends ads one at a time with an event each, and records positions of image items for
 * decoration. Item clicks are dispatched on layout id to detail pages, web pages for ad entries,
 * or a new type 2 entity passed to TurnHelp.openSimpleList, most of them with an analytics event.
 */
package com.valsato.app.viewModule;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableInt;
import android.support.annotation.Nullable;
import android.view.View;

import com.valsato.app.R;
import com.valsato.app.entity.ClassifyEntity;
import com.valsato.app.entity.ItemEntity;
import com.valsato.app.entity.MADEntity;
import com.valsato.app.entity.MainData;
import com.valsato.app.entity.MenuEntity;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.entity.WrapList;
import com.valsato.app.help.TurnHelp;
import com.valsato.app.module.DataModule;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.TCAgentUtil;
import com.rwz.basemode.dbadapter.rv.mul.BaseMulTypeBindingAdapter;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;
import com.rwz.basemode.entity.TempEntity;
import com.rwz.basemode.inf.IListHelper;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.viewmodule.BaseListViewModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SimpleListViewModule extends BaseListViewModule implements BaseMulTypeBindingAdapter.OnItemClickListener {

    /**
     * May be null, in which case requestData loads nothing and each type check takes its default
     * branch.
     */
    private SimpleFragmentEntity fragmentEntity;
    public ObservableInt state = new ObservableInt();

    public SimpleListViewModule(Context context, IListHelper helper, SimpleFragmentEntity fragmentEntity) {
        super(context, helper);
        this.fragmentEntity = fragmentEntity;
        LogUtil.d("SimpleListViewModule",fragmentEntity);
        if (fragmentEntity != null && fragmentEntity.getType() == 0) {
            // Only the type 0 screen starts with its own decoration list.
            mDecorationList = new ArrayList<>();
        }
    }

    @Override
    protected void configParams() {
        super.configParams();
    }

    @Override
    protected void requestData(String... params) {
        LogUtil.d("requestData = mEntity = " + fragmentEntity);
        if (fragmentEntity != null) {
            // mPage is passed for types 0 and 2 so they page; type 1 loads the classification in
            // one request.
            if (fragmentEntity.getType() == 0) {
                getModule(DataModule.class).loadMainPage(mPage);
            } else if (fragmentEntity.getType() == 1) {
                getModule(DataModule.class).loadClassification();
            } else if (fragmentEntity.getType() == 2) {
                getModule(DataModule.class).loadCategoryList(mPage, fragmentEntity.getId());
            }
        }
    }

    @Override
    protected void handlerData(int tag, Object data) {
        LogUtil.d("handlerData = obj = " + data);
        // Tags 4 and 8 both carry MainData and are handled alike; tag 16 carries a plain list that
        // is appended as it is.
        if ((tag == 4 || tag == 8) && data instanceof MainData && data != null) {

            MainData mainData = (MainData) data;
            List<MenuEntity> entities = mainData.getCategory();
            LogUtil.d("handlerData = " + entities);
            if (entities != null && entities.size() > 0) {
                // For type 0 all menu entries become one WrapList item, a layout_menu with
                // item_menu children in one span; other types add each entry as its own row.
                if (fragmentEntity != null && fragmentEntity.getType() == 0) {
                    //如果是推荐页面
                    mData.add(new WrapList.Build().setSpanCount(1)
                            .setChildItemLayoutId(R.layout.item_menu)
                            .create(R.layout.layout_menu, entities));
                } else {
                    //普通类型
                    mData.addAll(entities);
                }
            } else {
                //没有
                if (fragmentEntity != null && fragmentEntity.getType() == 1) {
                    // An empty category list shows the empty placeholder only on type 1, the
                    // classification screen.
                    setTemp(TempEntity.EMPTY);
                }
            }

            List<MADEntity> ads = mainData.getAds();
            if (ads != null && ads.size() > 0) {
                int size = ads.size();
                // Ads are appended one by one, and each posts event 1 with the list size right
                // after it; a first ad added to a two-item list posts 3.
                for (int i = 0; i < size; i++) {
                    mData.add(ads.get(i));
                    onPostEvent(1, mData.size());
                }
            }

            List<ItemEntity> listArr = mainData.getListArr();
            if (listArr != null && listArr.size() > 0) {
                // Indexes of the newly added items are recorded; with 3 existing items and 2 new
                // ones, addDecorationPos receives 3 and then 4.
                int currSize = mData.size();
                mData.addAll(listArr);
                int lastSize = mData.size();
                for (int i = currSize; i < lastSize; i++) {
                    addDecorationPos(i);
                }
            }
            // Type 2 leaves this setting untouched; other types turn on refresh and load-more
            // after each main result.
            if (fragmentEntity.getType() != 2)
                setRefreshLoadingMoreEnable(true);
        } else if (tag == 16 && data instanceof List) {
            // The raw list is added as list items without checking each element.
            mData.addAll((Collection<? extends IBaseMulInterface>) data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter position minus one gives the mData index, so position 1 reads mData[0].
        IBaseMulInterface data = mData.get(position - 1);
        if (data != null) {
            if (data.getItemLayoutId() == R.layout.item_img) {
                // The tapped item's image view is handed to the detail opener together with the
                // entity's collect record.
                View iv = view.findViewById(R.id.img);
                ItemEntity entity = (ItemEntity) data;
                TurnHelp.openDetailActivity(mContext,
                        entity.getCollectDbEntity()
                        , iv
                        , false);
            } else if (data.getItemLayoutId() == R.layout.item_menu ||
                    data.getItemLayoutId() == R.layout.item_classify) {
                MenuEntity menuEntity = (MenuEntity) data;
                // item_menu rows count as main menu picks and item_classify rows as child picks;
                // the event name is the matching prefix plus the title.
                boolean isMenu = data.getItemLayoutId() == R.layout.item_menu;
                // Entries flagged as ads open their jump URL instead of a category.
                if (menuEntity.isAdsType()) {
                    TCAgentUtil.onEvent(R.string.td_main_classify_ad);
                    TurnHelp.openWebPage(mContext, menuEntity.getTitle(), menuEntity.getJumpUrl());
                } else {
                    TCAgentUtil.onEvent(ResourceUtil.getString(isMenu ? R.string.td_pick_classify : R.string.td_pick_classify_child) + menuEntity.getTitle());
                    openCategory((MenuEntity) data);
                }
            } else if (data.getItemLayoutId() == R.layout.item_classify_list) {

                // Only a ClassifyEntity can be an ad here; any other item with this layout is cast
                // to ItemEntity and opens its detail page.
                if (data instanceof ClassifyEntity && ((ClassifyEntity) data).isAdsType()) {
                    ClassifyEntity classifyEntity = (ClassifyEntity) data;
                    TurnHelp.openWebPage(mContext, classifyEntity.getTitle(), classifyEntity.getJumpUrl());
                    TCAgentUtil.onEvent(R.string.td_main_classify_list_ad);
                } else {
                    View iv = view.findViewById(R.id.img);
                    ItemEntity entity = (ItemEntity) data;
                    TurnHelp.openDetailActivity(mContext,
                            entity.getCollectDbEntity()
                            , iv
                            , false);
                }
            } else if (data.getItemLayoutId() == R.layout.item_m_ad) {
                // The ad event name depends on the screen type; with no fragment entity, no event
                // is sent but the page still opens.
                if (fragmentEntity != null) {
                    if (fragmentEntity.getType() == 0) {
                        TCAgentUtil.onEvent(R.string.td_main_pick_ad);
                    } else if (fragmentEntity.getType() == 1) {
                        TCAgentUtil.onEvent(R.string.td_main_classify_ad);
                    } else if (fragmentEntity.getType() == 2) {
                        TCAgentUtil.onEvent(R.string.td_main_classify_list_ad);
                    }
                }
                TurnHelp.openWebPage(mContext, "", ((MADEntity) data).getJumpUrl());
            }

        }
    }

    @Override
    protected void onClickView(View view, @Nullable IBaseMulInterface data) {
        // A tap on rootView of a MenuEntity opens the category directly, without the analytics
        // event that onItemClick sends.
        if (view.getId() == R.id.rootView && data instanceof MenuEntity) {
            openCategory((MenuEntity) data);
        }
    }

    private void openCategory(MenuEntity menuEntity) {
        if (menuEntity != null) {
            // The new entity carries the menu's category id, type 2 and the title; type 2 is the
            // category-list branch in requestData.
            SimpleFragmentEntity fragmentEntity = new SimpleFragmentEntity(menuEntity.getCategoryId(),
                    2,
                    menuEntity.getTitle());
            // mContext is cast to Activity for the navigation call.
            TurnHelp.openSimpleList((Activity) mContext, fragmentEntity);
        }
    }

    public void setState(int state) {
        this.state.set(state);
    }
}

/*
 * Wraps the server endpoints. Each load method builds string params, calls serviceUtil.request and
 * passes the parsed result to BaseModule.callback under a code per endpoint: 4 for the main page,
 * 8 for classification, 16 for the category list, 32 for prev/next, 1 for recommend and 2 for
 * version. On failure each calls callback(-1, code), so one listener can tell which request
 * failed. share differs: it passes the caller's callback straight through and never uses the
 * module callback.
 */
package com.valsato.app.module;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valsato.app.base.BaseModule;
import com.valsato.app.entity.ClassifyData;
import com.valsato.app.entity.ClassifyEntity;
import com.valsato.app.entity.MainData;
import com.valsato.app.entity.MoreData;
import com.valsato.app.entity.UpdateVersionEntity;
import com.valsato.app.net.BaseCallBack;
import com.valsato.app.net.BaseDataCallBack;
import com.valsato.app.net.BaseListCallBack;

import java.util.List;
import java.util.WeakHashMap;

import okhttp3.Call;

public class DataModule extends BaseModule {

    public DataModule(Context context) {
        super(context);
    }

    /**
     * 加载首页
     *
     * @param page
     */
    public void loadMainPage(int page) {
        // The keys are string literals, which stay strongly reachable, so WeakHashMap does not
        // drop entries before the request reads them.
        WeakHashMap<String, String> params = new WeakHashMap<>(2);
        params.put("page", "" + page);
        // Page size is fixed at 20. For example, page 3 sends page "3" and limit "20".
        params.put("limit", "" + 20);
        serviceUtil.request("/select", params, new BaseDataCallBack<MainData>(MainData.class) {
            @Override
            public void onSuccess(MainData mainData, int id) {
                DataModule.this.callback(4, mainData);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The failed request's own code is passed as the data, so a listener on code -1
                // knows which load to report.
                DataModule.this.callback(-1, 4);
            }
        });
    }

    /**
     * 加载分类
     */
    public void loadClassification() {
        // null params mean the request carries no query values.
        serviceUtil.request("/classification", null, new BaseDataCallBack<MainData>(MainData.class) {
            @Override
            public void onSuccess(MainData mainData, int id) {
                DataModule.this.callback(8, mainData);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DataModule.this.callback(-1, 8);
            }
        });
    }

    /**
     * 加载分类 数据
     *
     * @param page
     * @param categoryId
     */
    public void loadCategoryList(int page, int categoryId) {
        WeakHashMap<String, String> params = new WeakHashMap<>(3);
        params.put("categoryId", "" + categoryId);
        params.put("page", "" + page);
        params.put("limit", "" + 20);
        serviceUtil.request("/category_list",
                params,
                new BaseListCallBack<ClassifyEntity>(new TypeToken<List<ClassifyEntity>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ClassifyEntity> classifyEntities, int id) {
                        DataModule.this.callback(16, classifyEntities);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DataModule.this.callback(-1, 16);
                    }
                });
    }

    /**
     * 查询上一页，下一页
     *
     * @param categoryId
     * @param imgId
     * @param type
     */
    public void loadPrevNext(int categoryId, int imgId, int type) {
        WeakHashMap<String, String> params = new WeakHashMap<>(4);
        params.put("categoryId", "" + categoryId);
        params.put("imgId", "" + imgId);
        params.put("limit", "" + 20);
        // type is sent as given, next to the fixed limit of 20.
        params.put("type", "" + type);
        serviceUtil.request("/prev_next",
                params,
                new BaseDataCallBack<ClassifyData>(ClassifyData.class) {
                    @Override
                    public void onSuccess(ClassifyData classifyData, int id) {
                        DataModule.this.callback(32, classifyData);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DataModule.this.callback(-1, 32);
                    }
                });
    }

    /**
     * 加载推荐
     */
    public void loadRecommend() {
        serviceUtil.request("/recommend",
                null,
                new BaseDataCallBack<MoreData>(MoreData.class) {
                    @Override
                    public void onSuccess(MoreData moreData, int id) {
                        DataModule.this.callback(1, moreData);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DataModule.this.callback(-1, 1);
                    }
                });
    }

    /**
     * 加载最新版本的
     */
    public void loadVersion() {
        serviceUtil.request("/banben", null,
                new BaseDataCallBack<UpdateVersionEntity>(UpdateVersionEntity.class) {
                    @Override
                    public void onSuccess(UpdateVersionEntity updateMessage, int id) {
                        DataModule.this.callback(2, updateMessage);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DataModule.this.callback(-1, 2);
                    }
                });
    }

    /**
     * 加载 分享 数据
     *
     * @param type
     * @param callBack
     */
    public void share(int imgId, int type, BaseCallBack callBack) {
        WeakHashMap<String, String> params = new WeakHashMap<>(2);
        params.put("type", "" + type);
        params.put("imgId", "" + imgId);
        serviceUtil.request("/share",
                imgId == 0 && type == 0 ? null : params,
                callBack);
    }

}

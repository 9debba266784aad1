/*
 * Manages favourite records (CollectDbEntity) in LitePal storage. It inserts new records or
 * refreshes the time of existing ones, deletes by unique value, counts and checks existence.
 * loadAll queries on a new thread and hands the list to BaseModule.callback with code 0 on the
 * main thread.
 */
package com.valsato.app.module;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.valsato.app.base.BaseModule;
import com.valsato.app.entity.CollectDbEntity;
import com.rwz.basemode.util.LogUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Favourites are stored through LitePal and matched by the unique column. save never inserts a
 * second row for a unique value it can already find.
 */
public class CollectModule extends BaseModule {

    public CollectModule(Context context) {
        super(context);
    }

    public void save(CollectDbEntity entity) {
        if (entity == null)
            return;
        final String wheres = "unique = ?";
        String unique = entity.getUnique();

        // An entity without a unique value is only logged and never stored.
        if (TextUtils.isEmpty(unique)) {
            LogUtil.e("数据库操作", "save() unique is null");
        } else {

            boolean exist = DataSupport.isExist(CollectDbEntity.class, wheres, unique);
            LogUtil.d("数据库操作", "exist = " + exist, "unique = " + unique);
            // 重新设置收藏日期
            long time = System.currentTimeMillis();
            // The time is reset on both paths, so re-saving an existing favourite moves it to the
            // top of loadAll's newest-first order.
            entity.setTime(time);
            if (!exist) {
                LogUtil.d("数据库操作 ", "save = " + entity.save());
            } else {
                // 更新日期
                ContentValues values = new ContentValues();
                // Only the time column is written in the update path, and every other field of the
                // stored row stays as it was.
                values.put("time", "" + time);
                // Every row whose unique value matches is updated, and updateCount reports how
                // many rows that was.
                int updateCount = DataSupport.updateAll(CollectDbEntity.class,
                        values,
                        wheres,
                        unique);
                LogUtil.d("数据库操作 ", "updateCount = " + updateCount);
            }
        }
    }

    /**
     * 删除 图片
     *
     * @param entity
     */
    public void delete(CollectDbEntity entity) {
        if (entity != null) {
            String unique = entity.getUnique();
            deleteByUnique(unique);
        }
    }

    /**
     * 删除某张图片
     *
     * @param unique
     */
    public void deleteByUnique(String unique) {
        LogUtil.d("删除记录 ： del unique = " + unique);
        if (!TextUtils.isEmpty(unique)) {
            // Removes every row with this unique value, and delCount reports how many there were.
            int delCount = DataSupport.deleteAll(CollectDbEntity.class, "unique = ?", "" + unique);
            LogUtil.d("数据库操作 ", "delCount = " + delCount);
        }
    }

    /**
     * 加载我的收藏
     */
    public void loadAll() {
        // just("") emits one dummy value, and observeOn(newThread) moves the map step, and with it
        // the query, off the calling thread.
        Observable.just("")
                .observeOn(Schedulers.newThread())
                .map(new Func1<String, List<CollectDbEntity>>() {
                    @Override
                    public List<CollectDbEntity> call(String s) {
                        return queryCollects(s);
                    }

                    public List<CollectDbEntity> queryCollects(String s) {
                        // "time desc" lists the most recently saved favourites first, because save
                        // resets time.
                        return DataSupport.order("time desc").find(CollectDbEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CollectDbEntity>>() {
                    @Override
                    public void call(List<CollectDbEntity> list) {
                        deliverResult(list);
                    }

                    public void deliverResult(List<CollectDbEntity> list) {
                        // Code 0 tells the module's listener that this result is the favourites
                        // list.
                        CollectModule.this.callback(0, list);
                    }
                });
    }

    /**
     * 数量
     *
     * @return 数量
     */
    public int count() {
        return DataSupport.count(CollectDbEntity.class);
    }

    /**
     * 判断是否已经收藏
     *
     * @param entity
     * @return
     */
    public boolean isExist(CollectDbEntity entity) {
        if (entity != null) {
            return DataSupport.isExist(CollectDbEntity.class,
                    "unique = ?",
                    "" + entity.getUnique());
        } else {
            return false;
        }
    }

}

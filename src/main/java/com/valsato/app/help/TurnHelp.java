/*
 * Static navigation helpers that start activities, passing a parcelable entity under
 * "PARCELABLE_ENTITY". Most of them are gated by CheckHelp.checkTurnTime, and a call it rejects
 * does nothing. handlePush maps a push message's jump code onto these helpers and then may also
 * open the push's url externally.
 */
package com.valsato.app.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valsato.app.activity.BaseWebActivity;
import com.valsato.app.activity.DetailActivity2;
import com.valsato.app.activity.MainActivity;
import com.valsato.app.activity.SimpleListActivity;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.entity.PushEntity;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.entity.WebEntity;
import com.valsato.app.net.ServiceUtil;
import com.rwz.basemode.help.CheckHelp;
import com.rwz.basemode.util.LogUtil;

public class TurnHelp {

    /**
     * 打开首页
     *
     * @param context 上下文
     */
    public static void startMainActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * 打开详情
     *
     * @param context 上下文
     * @param dbEntity
     * @param view
     * @param hasHead
     */
    public static void openDetailActivity(Context context,
                                          CollectDbEntity dbEntity,
                                          View view,
                                          boolean hasHead) {
        // Context and entity are checked first. Because of short-circuiting, checkTurnTime runs
        // only when the context is non-null.
        if (context != null && CheckHelp.checkTurnTime() && dbEntity != null) {
            Intent intent = new Intent(context, DetailActivity2.class);
            intent.putExtra("PARCELABLE_ENTITY", dbEntity);
            intent.putExtra("BOOLEAN", hasHead);
            context.startActivity(intent);
        }
    }


    /**
     * 打开网页
     *
     * @param context    上下文
     * @param title      标题
     * @param single_url 网页
     */
    public static void openWebPage(Context context, String title, String single_url) {
        // The base params string is appended by plain concatenation, so single_url must end where
        // those params can follow. A null single_url becomes the text "null".
        String url = single_url + ServiceUtil.getInstance().buildBaseParams();
        openWebEntity(context, new WebEntity(title, url));
    }

    /**
     * 打开网页
     *
     * @param context
     * @param entity
     */
    public static void openWebEntity(Context context, WebEntity entity) {
        // Neither context nor entity is null-checked here, so callers must pass non-null values or
        // getContentUrl and startActivity will throw.
        if (CheckHelp.checkTurnTime()) {
            LogUtil.d("普通的Web页面 : url", entity.getContentUrl());
            Intent intent = new Intent(context, BaseWebActivity.class);
            intent.putExtra("PARCELABLE_ENTITY", entity);
            // NEW_TASK lets a non-Activity context, such as the application, start the page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 打开网页
     *
     * @param context
     * @param url
     */
    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url) && CheckHelp.checkTurnTime() && !TextUtils.isEmpty(url)) {
            try {
                // The url is trimmed before parsing, so surrounding whitespace does not end up in
                // the Uri.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开简单列表
     *
     * @param context 上下文
     * @param entity  参数
     */
    public static void openSimpleList(Context context, SimpleFragmentEntity entity) {
        if (context != null && CheckHelp.checkTurnTime() && entity != null) {
            Intent intent = new Intent(context, SimpleListActivity.class);
            intent.putExtra("PARCELABLE_ENTITY", entity);
            context.startActivity(intent);
        }
    }

    /**
     * 处理推送的跳转逻辑
     *
     * @param context    上下文
     * @param pushEntity 推送数据
     */
    public static void handlePush(Context context, PushEntity pushEntity) {
        if (pushEntity != null) {
            int jump = pushEntity.getJump();
            LogUtil.d("推送跳转 jump = " + jump);
            // Codes 2, 3, 4 and 5 break out of the switch and go on to openUrl below. Code 5 does
            // nothing but that. Every other code returns without opening anything.
            switch (jump) {
                case 4:
                    openDetailActivity(context, pushEntity.getCollectDbEntity(), null, false);
                    break;
                case 3:
                    openSimpleList(context, new SimpleFragmentEntity(pushEntity.getId(), 2, pushEntity.getCategoryName()));
                    break;
                case 2:
                    openWebPage(context, pushEntity.getTitle(), pushEntity.getUrl());
                    break;
                case 5:
                    break;
                default:
                    return;
            }
            // This runs after any handled code. openUrl does nothing for an empty url, so pushes
            // without one only get the in-app page.
            openUrl(context, pushEntity.getUrl());
        }
    }

}

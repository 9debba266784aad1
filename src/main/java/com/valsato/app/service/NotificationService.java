/*
 * Started by a tap on a push notification, it opens whatever screen the push entity asks for. If
 * MainActivity is running, createJumpIntent picks the target from the entity's jump code.
 * Otherwise MainActivity is started with the entity attached, so it can be handled after launch.
 * It offers no binding, and onStartCommand returns the default result from Service.
 */
package com.valsato.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.valsato.app.activity.BaseWebActivity;
import com.valsato.app.activity.DetailActivity2;
import com.valsato.app.activity.MainActivity;
import com.valsato.app.activity.SimpleListActivity;
import com.valsato.app.entity.PushEntity;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.entity.WebEntity;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.PackageUtils;

public class NotificationService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the service, leads to no action.
        if(intent != null){
            PushEntity pushEntity = intent.getParcelableExtra("PARCELABLE_ENTITY");
            handlePush(pushEntity);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handlePush(PushEntity pushEntity) {
        Context context = getBaseContext();
        // A push without a parsable entity, such as one with an empty custom field, opens nothing.
        if(pushEntity != null && context != null){
            Intent intent;
            String packageName = context.getPackageName();
            // Built from the package name, this name only matches if MainActivity sits in the
            // ".activity" subpackage of the app package.
            String topActivity = packageName + ".activity.MainActivity";
            boolean isAppAlive = PackageUtils.isActivityRunning(context, topActivity);
            LogUtil.d(packageName +" isAppAlive = " + isAppAlive);
            if (isAppAlive) {
                intent = createJumpIntent(context,pushEntity);
            } else {
                //MainActivity未在运行时，先启动MainActivity，并把推送参数传入Intent中
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("PARCELABLE_ENTITY", pushEntity);
            }
            //从Service启动Activity，需要创建新的Task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private Intent createJumpIntent(Context context,PushEntity entity){
        Intent intent;
        int jump = entity.getJump();
        LogUtil.d("推送跳转 jump = " + jump);
        // Jump codes: 2 opens a web page, 3 a category list, 4 a detail screen, and 5 hands the
        // url to whatever app handles ACTION_VIEW. Any other value, 1 or 0 for example, just opens
        // MainActivity.
        switch (jump){
            case 2:
                intent = createWebIntent(context,entity);//web
                break;
            case 3:
                intent = createListIntent(context,entity);//list
                break;
            case 4:
                intent = createDetailIntent(context,entity);//详情
                break;
            case 5:
                intent = createViewIntent(context,entity);
                break;
            default: intent = new Intent(context, MainActivity.class);
        }
        return intent;
    }

    private Intent createDetailIntent(Context context,PushEntity entity) {
        Intent intent = new Intent(context, DetailActivity2.class);
        // The detail screen gets the entity's collect-db object plus false in the BOOLEAN extra.
        intent.putExtra("PARCELABLE_ENTITY", entity.getCollectDbEntity());
        intent.putExtra("BOOLEAN", false);
        return intent;
    }

    private Intent createListIntent(Context context,PushEntity entity) {
        Intent intent = new Intent(context, SimpleListActivity.class);
        // The list screen gets a SimpleFragmentEntity built from the category id, a fixed 2 and
        // the category name.
        intent.putExtra("PARCELABLE_ENTITY", new SimpleFragmentEntity(entity.getCategoryId(), 2, entity.getCategoryName()));
        intent.putExtra("BOOLEAN",false);
        return intent;
    }

    private Intent createWebIntent(Context context,PushEntity entity) {
        // Stays null only for a null context, which handlePush has already ruled out.
        Intent intent = null;
        if (context != null) {
            // The page title and address come straight from the push entity's title and url.
            WebEntity webEntity = new WebEntity.Build().setTitle(entity.getTitle()).setContentUrl(entity.getUrl()).create();
            intent = new Intent(context, BaseWebActivity.class);
            intent.putExtra("PARCELABLE_ENTITY", webEntity);
        }
        return intent;
    }

    private Intent createViewIntent(Context context,PushEntity entity){
        Intent intent = null;
        if (context != null) {
            // Uri.parse receives the push url as is; the system picks the app that opens it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getUrl()));
        }
        return intent;
    }
}

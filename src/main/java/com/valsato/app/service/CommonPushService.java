/*
 * Turns each Umeng push message into a system notification. Tapping the notification starts
 * NotificationService with the message's custom payload. The JSON body is wrapped in a UMessage:
 * its title and text fill the notification, and its custom field is parsed by Gson into a
 * PushEntity. Any exception on the way, including a missing body, is logged and the message is
 * dropped with no notification shown.
 */
package com.valsato.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.valsato.app.R;
import com.valsato.app.entity.NotificationEntity;
import com.valsato.app.entity.PushEntity;
import com.rwz.basemode.util.LogUtil;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class CommonPushService extends UmengMessageService {

    /**
     * Static counter that starts at 1 and grows by one per message, so each notification gets its
     * own id instead of replacing the previous one. It resets when the process restarts.
     */
    private static int notificationId = 1;

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //取得消息体
            String message = intent.getStringExtra("body");
            LogUtil.d("CommonPushService", "message = " + message);
            UMessage msg = new UMessage(new JSONObject(message));
            LogUtil.d("ContentValues", "message=" + message);    //消息体
            LogUtil.d("ContentValues", "custom=" + msg.custom);    //自定义消息的内容
            LogUtil.d("ContentValues", "title=" + msg.title);    //通知标题
            LogUtil.d("ContentValues", "text=" + msg.text);
            // Gson returns null for a null custom string, so the extra can be null;
            // NotificationService then does nothing on tap.
            PushEntity entity = new Gson().fromJson(msg.custom,PushEntity.class);
            LogUtil.d("CommonPushService","entity = " + entity);
            Notification.Builder builder = buildNotification(context,new NotificationEntity(msg.title,msg.text,R.mipmap.ic_launcher));
            Intent jumpIntent = new Intent(context,NotificationService.class);
            jumpIntent.putExtra("PARCELABLE_ENTITY",entity);
            // A unique data URI from the current time makes each intent distinct to PendingIntent.
            // Since every message uses request code 0 with FLAG_UPDATE_CURRENT, this keeps a new
            // push from overwriting the extras behind an older notification.
            jumpIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
            builder.setContentIntent(PendingIntent.getService(context,0,jumpIntent,PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId++, builder.build());
        } catch (Exception e) {
            LogUtil.e("ContentValues", e.getMessage());

        }
    }


    /**
     * The notification vibrates by default, shows the current time and is removed when tapped.
     */
    private Notification.Builder buildNotification(Context mContext, NotificationEntity notificationEntity) {
        return new Notification.Builder(mContext)
                .setSmallIcon(notificationEntity.getIcon())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentTitle(notificationEntity.getTitle())
                .setContentText(notificationEntity.getMsg())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
    }
}

/*
 * Builds a progress-style notification and a pending intent that opens InstallTempActivity with
 * Constance.PATH.APK_FILE in its "STRING" extra. Both helpers return null when the context is
 * null, so callers must check the result before using it.
 */
package com.valsato.app.help;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.valsato.app.activity.InstallTempActivity;
import com.valsato.app.config.Constance;
import com.valsato.app.entity.NotificationEntity;

public class NotificationHelp {

    public static NotificationCompat.Builder buildNotification(Context context, NotificationEntity notificationEntity) {
        if (context != null) {
            return new NotificationCompat.Builder(context)
                    .setSmallIcon(notificationEntity.getIcon())
                    .setContentTitle(notificationEntity.getTitle())
                    .setProgress(100, 0, false)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
        } else {
            return null;
        }
    }

    public static PendingIntent createPendingIntent(Context context) {
        PendingIntent resultPendingIntent = null;
        if (context != null) {
            Intent intent = new Intent(context, InstallTempActivity.class);
            intent.putExtra("STRING", Constance.PATH.APK_FILE);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            // Uses request code 0 with FLAG_UPDATE_CURRENT, so repeated calls return the same
            // PendingIntent with its extras replaced instead of creating new ones.
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return resultPendingIntent;
    }

}

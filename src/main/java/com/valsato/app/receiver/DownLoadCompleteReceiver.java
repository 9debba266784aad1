/*
 * Handles DownloadManager broadcasts. For a finished download, it asks FileDownloadUtils for the
 * file path of that download id and passes it to the APK installer. A tap on the download
 * notification opens the system list of downloads instead.
 */
package com.valsato.app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsato.app.util.FileDownloadUtils;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.PackageUtils;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("DownLoadCompleteReceiver", "action = " + intent.getAction());
        // getAction() is dereferenced directly, so the intent must carry an action.
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 when the extra is absent; it is passed unchanged to getDownloadedFilePath.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            FileDownloadUtils fileDownloadUtils = FileDownloadUtils.getInstance();
            PackageUtils.installApk(context, fileDownloadUtils.getDownloadedFilePath(id));
        }else if(intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
            if(context != null){
                Intent intentView = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // NEW_TASK is required because a receiver's context is not an activity and can't
                // start one into an existing task.
                intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentView);
            }
        }
    }
}

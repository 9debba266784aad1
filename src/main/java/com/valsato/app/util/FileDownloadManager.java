/*
 * Starts file downloads through the FileDownloader library from a lazily created singleton.
 * download and downloadForce both go through startDownload, which checks for Wi-Fi, takes the save
 * path from the entity, switches to a backup directory when the parent folder can't be made, and
 * stores the task id back on the entity. downloadFile takes a raw URL and path instead, skips the
 * Wi-Fi check and returns the id to its caller.
 */
package com.valsato.app.util;

import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.valsato.app.R;
import com.valsato.app.base.BaseApplication;
import com.valsato.app.config.Constance;
import com.valsato.app.entity.DownloadEntity;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.NetUtils;

import java.io.File;

public class FileDownloadManager {
    String downloadDir;
    private static FileDownloadManager instance;

    /**
     * Creates the single instance on first use, checking again under the class lock so two racing
     * threads don't both construct one.
     */
    public static FileDownloadManager getInstance() {
        if (instance == null) {
            synchronized (FileDownloadManager.class) {
                if (instance == null) {
                    instance = new FileDownloadManager();
                }
            }
        }
        return instance;
    }

    private FileDownloadManager() {
        initDownloadDir();
    }

    private void initDownloadDir() {
        downloadDir = Constance.PATH.DOWNLOAD_DIR;
    }

    public void download(DownloadEntity entity, CommonDownloadListener l) {
        startDownload(entity, false, l);
    }

    public void downloadForce(DownloadEntity entity, CommonDownloadListener l) {
        startDownload(entity, true, l);
    }

    /**
     * @param force  forceReDownload 如果文件已经下载完成，再次下载时，是否忽略复用
     */
    private void startDownload(DownloadEntity entity, boolean force, CommonDownloadListener l) {
        if (entity == null) {
            return;
        }
        LogUtil.d("开始下载任务 : downUrl = " + entity.getDownUrl());
        // Only Wi-Fi counts here, so a device on mobile data gets the toast and no download
        // starts.
        if (!isWifiConnected()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.no_network));
            return;
        }

        String savePath = entity.getSavePath();
        LogUtil.d("开始下载任务 : savePath = " + savePath);
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        File file = new File(savePath);
        // If the parent folder neither exists nor can be created, the file keeps its name but
        // moves to BACKUP_DIR, e.g. /x/y/a.apk becomes BACKUP_DIR/a.apk, and the entity is updated
        // so callers see the real location.
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            String fileName = file.getName();
            savePath = Constance.PATH.BACKUP_DIR + "/" + fileName;
            entity.setSavePath(savePath);
        }

        // The entity rides along as the task tag so listener callbacks can get it back; progress
        // is reported up to 400 times per task and speed is refreshed at most every 500 ms.
        int downID = FileDownloader.getImpl().create(entity.getDownUrl())
                .setPath(savePath)
                .setCallbackProgressTimes(400)
                .setMinIntervalUpdateSpeed(500)
                .setTag(entity)
                .setListener(l)
                .setForceReDownload(force)
                .start();

        entity.setDownloadId(downID);
    }

    public int downloadFile(String url, String savePath, boolean forceReDownload, FileDownloadListener l) {
        // Returns -1 when url or savePath is empty, otherwise the id FileDownloader assigns;
        // unlike startDownload there is no Wi-Fi check and no backup-directory fallback.
        int downloadId = -1;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            return downloadId;
        }

        File file = new File(savePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        downloadId = FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setCallbackProgressTimes(400)
                .setMinIntervalUpdateSpeed(500)
                .setListener(l)
                .setForceReDownload(forceReDownload)
                .start();

        return downloadId;
    }

    /**
     * 只判断是否为wifi状态
     */
    public boolean isWifiConnected() {
        if (NetUtils.isWifi(BaseApplication.getContext())) {
            return true;
        }
        return false;
    }

}

/*
 * Base FileDownloader listener that writes every callback to the log and carries the save path of
 * its download. Subclasses override the hooks they need to react to a download's progress and end.
 */
package com.valsato.app.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.rwz.basemode.util.LogUtil;

/**
 * FileDownloader listener with the file it saves to; users override the hooks they need.
 */
public class CommonDownloadListener extends FileDownloadListener {
    /**
     * Set and read by the owner of the download; none of the callbacks here read it.
     */
    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        LogUtil.d("download pending", task.getUrl());
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Logs progress as bytes so far over the total, for example "512/2048".
        LogUtil.d("download progress", soFarBytes + "/" + totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        LogUtil.d("download completed", task.getTargetFilePath());
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        LogUtil.d("download paused", task.getUrl());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // Errors are logged at error level with the URL and the exception text; nothing here
        // retries.
        LogUtil.e("download error", task.getUrl() + " " + e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        LogUtil.d("download warn", task.getUrl());
    }
}

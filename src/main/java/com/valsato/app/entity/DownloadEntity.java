/*
 * Holds one download's source URL, target path, task id, notification title and content, and the
 * listener that receives its events, plus an ObservableInt status that views bound to it can
 * watch. It only stores these values and starts nothing itself.
 */
package com.valsato.app.entity;

import android.databinding.ObservableInt;

import com.valsato.app.util.CommonDownloadListener;

/**
 * A FileDownloadManager task: source, target path, status and the task id it was given.
 */
public class DownloadEntity {
    private final String downUrl;
    /**
     * Not final because it can start as null (RecommendEntity passes null) and is filled later
     * through setSavePath.
     */
    private String savePath;
    /**
     * The reference is final, so callers change the value inside it and every view bound to this
     * same ObservableInt sees the update.
     */
    private final ObservableInt status;
    private int downloadId;
    private String title;
    private String content;
    private CommonDownloadListener downloadListener;

    public DownloadEntity(String downUrl, String savePath, ObservableInt status) {
        this.downUrl = downUrl;
        this.savePath = savePath;
        this.status = status;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public ObservableInt getStatus() {
        return status;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommonDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(CommonDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}

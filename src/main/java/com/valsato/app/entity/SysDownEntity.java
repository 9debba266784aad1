/*
 * Immutable request for one system download: the source URL, target folder and file name, plus the
 * title and description for its notification.
 */
package com.valsato.app.entity;

/**
 * A download handed to the system DownloadManager (FileDownloadUtils).
 */
public class SysDownEntity {
    private final String downUrl;
    private final String fileDir;
    private final String fileName;
    private final String notifyTitle;
    private final String notifyDes;

    /**
     * All five values are fixed here; there are no setters.
     */
    public SysDownEntity(String downUrl, String fileDir, String fileName, String notifyTitle, String notifyDes) {
        this.downUrl = downUrl;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.notifyTitle = notifyTitle;
        this.notifyDes = notifyDes;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getNotifyDes() {
        return notifyDes;
    }
}

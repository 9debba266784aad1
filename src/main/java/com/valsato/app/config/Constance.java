package com.valsato.app.config;

import android.os.Environment;

import com.valsato.app.base.BaseApplication;

public class Constance {

    public static class PATH {
        private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valsato/";
        /** saved pictures */
        public static final String IMAGE_DIR = ROOT + "image/";
        public static final String DOWNLOAD_DIR = ROOT + "download/";
        /** used when a download folder cannot be made */
        public static final String BACKUP_DIR = BaseApplication.getContext().getFilesDir().getAbsolutePath();
        /** the downloaded update */
        public static final String APK_FILE = DOWNLOAD_DIR + "update.apk";
        /** folders in the app's external files dir that the system DownloadManager saves to */
        public static final String DOWNLOAD = "download";
        public static final String WEB_DOWNLOAD_DIR = "web_download";
    }
}

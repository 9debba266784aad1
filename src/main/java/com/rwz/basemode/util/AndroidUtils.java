/*
 * Static helpers that read the app's own package (its name, version code and version name) through
 * PackageManager, and that choose a cache folder path. A failed package lookup gives 0 or an empty
 * name instead of an exception.
 */
package com.rwz.basemode.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class AndroidUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The external cache dir when external storage is mounted, else the internal one. */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        // External storage is tried only when mounted; if getExternalCacheDir still returns null,
        // the internal cache folder is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}

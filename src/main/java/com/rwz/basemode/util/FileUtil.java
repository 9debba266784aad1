package com.rwz.basemode.util;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /** Makes the folder if it is missing; true when it exists afterwards. */
    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists. A plain file at path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Total bytes of the files under path (0 when it is missing). */
    public static long getDirSize(String path) {
        return path == null ? 0 : size(new File(path));
    }

    private static long size(File f) {
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        // listFiles gives null for a missing path or an unreadable folder, and both count as 0
        // bytes.
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** e.g. 0B, 512B, 1.50KB, 2.25MB, 1.00GB */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides until the value is below 1024 or the unit is TB. The loop always runs at least
        // once here, so unit is at least 0. For example, 1536 gives 1.50KB, and 2048 TB stays
        // "2048.00TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the dot as the decimal separator on every device.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /** The extension of the file an url or path names, without the dot ("" when it has none). */
    public static String getFileExtensionName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        // The query and the fragment are cut before looking for the dot, so a dot in them or in a
        // folder name is not taken. For example, "a/b.c/d.apk?v=1.2" gives "apk".
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0) name = name.substring(0, cut);
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}

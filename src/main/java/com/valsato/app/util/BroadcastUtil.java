/*
 * Asks the system media scanner to index a file by broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE
 * with the file's URI; the String overload wraps the path in a File and hands it to the File
 * overload.
 */
package com.valsato.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 广播工具类
 */

public class BroadcastUtil {

    /**
     * 扫描媒体文件
     *
     * @param path 文件地址
     */
    public static void scanFile(Context context, String path) {
        scanFile(context, new File(path));

    }

    public static void scanFile(Context context, File file) {
        // A null context or file ends the call quietly, with no broadcast sent.
        if (context == null || file == null) {
            return;
        }

        Uri uri = Uri.fromFile(file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

}

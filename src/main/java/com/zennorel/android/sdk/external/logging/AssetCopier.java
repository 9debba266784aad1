/*
 * Copies a packaged app asset to a file by opening it through the context's asset manager and
 * streaming it in 32 KB chunks into the target, which is overwritten. The result is a status code:
 * 0 when the whole stream was written, -1 when any step failed, with exceptions swallowed.
 */
package com.zennorel.android.sdk.external.logging;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AssetCopier {
    /**
     * Nothing is thrown, so callers must check the result; a missing asset yields -1.
     */
    public static int copyAsset(Context context, String assetName, File target) {
        InputStream inStream = null;

        try {
            inStream = context.getAssets().open(assetName);
            return copyStream(target, inStream, false);
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                // If open failed, inStream is null and the resulting exception is caught here, so
                // the -1 result stands.
                inStream.close();
            } catch (Exception e) {
                ;
            }
        }
    }

    private static int copyStream(File target, InputStream in, boolean flag) {
        int result = -1;
        File targetParent = target.getParentFile();
        FileOutputStream os;
        // A plain file where the parent directory should be is deleted so mkdirs can create the
        // directory.
        if (targetParent != null && !targetParent.isDirectory()) {
            if (targetParent.exists() && !targetParent.isDirectory()) {
                targetParent.delete();
            }

            targetParent.mkdirs();
        }

        os = null;

        int read;
        try {
            os = new FileOutputStream(target, false);
            byte[] buffer = new byte[32768];

            while (true) {
                read = in.read(buffer);
                if (read == -1) {
                    os.flush();
                    result = 0;
                    break;
                }

                int offset = 0;

                do {
                    os.write(buffer, offset, read);
                    offset = read;
                } while (offset != read);
            }
        } catch (Exception e) {
            result = -1;
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                ;
            }

        }

        return result;
    }
}

/*
 * Writes and reads whole strings as UTF-8 files in a folder the builder fixes once. putStringCache
 * creates the folder on first use and overwrites any earlier value for the key. getStringCache
 * returns null when the file is absent or cannot be read. clearCache deletes the folder's files
 * but keeps the folder. When disk caching was not enabled dir is null, so writes and clears do
 * nothing and reads return null.
 */
package com.rwz.basemode.cache;

import android.content.Context;

import com.rwz.basemode.util.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * String cache on disk: one file per key (its MD5) in a named folder of the app's disk cache
 * directory (AndroidUtils.getDiskCacheDir). Without openDiskCache() nothing is stored.
 */
public class CacheUtil {
    private final File dir;

    private CacheUtil(Builder builder) {
        dir = builder.diskCache ? new File(AndroidUtils.getDiskCacheDir(builder.context), builder.dirName) : null;
    }

    public void putStringCache(String key, String value) {
        // A null key or value is skipped, and so is a folder that neither exists nor can be
        // created.
        if (dir == null || key == null || value == null || !(dir.isDirectory() || dir.mkdirs()))
            return;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** @return the cached string, or null when there is none */
    public String getStringCache(String key) {
        File f = dir == null || key == null ? null : file(key);
        if (f == null || !f.isFile())
            return null;
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies chunks of up to 4096 bytes until read signals end of file with -1.
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clearCache() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null)
            for (File f : files)
                f.delete();
    }

    private File file(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // %032x pads the digest's unsigned value to 32 hex digits, so a digest starting with
            // zero bytes still gives a name of fixed length.
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean diskCache;
        private String dirName = "cache";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder openDiskCache() {
            diskCache = true;
            return this;
        }

        public Builder setCacheDirName(String dirName) {
            this.dirName = dirName;
            return this;
        }

        public CacheUtil build() {
            return new CacheUtil(this);
        }
    }
}

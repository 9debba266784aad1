/*
 * Clears and measures local caches. clearCache empties a CacheUtil disk cache named after the app,
 * starts clearing Glide's disk cache on a background thread, and then shows a toast. getCacheSize
 * adds up the sizes of the app's disk cache directory and Glide's photo cache directory.
 */
package com.valsato.app.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.valsato.app.R;
import com.valsato.app.base.BaseApplication;
import com.valsato.app.base.BaseModule;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.ToastUtil;
import com.rwz.basemode.cache.CacheUtil;
import com.rwz.basemode.util.AndroidUtils;
import com.rwz.basemode.util.FileUtil;

import java.io.File;

public class SettingModule extends BaseModule {

    public SettingModule(Context context) {
        super(context);
    }

    /**
     * 清理缓存
     */
    public void clearCache() {
        CacheUtil cacheUtil = new CacheUtil
                .Builder(BaseApplication.getInstance())
                .openDiskCache()
                .setCacheDirName(ResourceUtil.getString(R.string.app_name))
                .build();
        cacheUtil.clearCache();
        // Glide's clearDiskCache must not run on the main thread, which is why it gets its own
        // thread. The toast below appears before that thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 清理 Glide 缓存
                Glide.get(getContext()).clearDiskCache();
            }
        }).start();
        ToastUtil.showToast(ResourceUtil.getString(R.string.tips_clean_cache));
    }

    /**
     * 获取缓存大小
     *
     * @return
     */
    public long getCacheSize() {
        String diskCacheDir = AndroidUtils.getDiskCacheDir(getContext());
        File photoCacheDir = Glide.getPhotoCacheDir(getContext());
        long photoCacheSize = FileUtil.getDirSize(photoCacheDir.getPath());
        long diskCacheSize = FileUtil.getDirSize(diskCacheDir);
        // The total is the sum of both directory sizes in whatever unit FileUtil.getDirSize
        // returns.
        return diskCacheSize + photoCacheSize;
    }

}

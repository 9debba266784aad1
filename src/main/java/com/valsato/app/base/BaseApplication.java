/*
 * Keeps the process's Application object in a static field once onCreate runs, then sets up the
 * LitePal database, the file downloader and the push message handler.
 */
package com.valsato.app.base;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.message.PushAgent;
import com.valsato.app.service.CommonPushService;

import org.litepal.LitePal;

public class BaseApplication extends Application {
    /**
     * Stays null until onCreate runs, so getInstance and getContext return null before that.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the setup calls, so getInstance and getContext are non-null from here on.
        instance = this;
        LitePal.initialize(this);
        FileDownloader.setup(this);
        // Umeng hands each push message to CommonPushService
        PushAgent.getInstance(this).setPushIntentServiceClass(CommonPushService.class);
    }
}

package com.valsato.app.base;

import android.content.Context;

import com.valsato.app.net.ServiceUtil;

import rx.functions.Action2;

/**
 * A data source of a screen (network through serviceUtil, database, cache). Results go back to
 * its owner (activity or view module) through callback(code, data).
 */
public abstract class BaseModule {
    private final Context context;
    protected ServiceUtil serviceUtil;
    private Action2<Integer, Object> callback;

    public BaseModule(Context context) {
        this.context = context;
        serviceUtil = ServiceUtil.getInstance();
    }

    public Context getContext() {
        return context;
    }

    public void setCallback(Action2<Integer, Object> callback) {
        this.callback = callback;
    }

    /**
     * With no callback set, results are dropped silently. The callback runs directly on the thread
     * that calls callback().
     */
    protected void callback(int code, Object data) {
        if (callback != null) {
            callback.call(code, data);
        }
    }
}

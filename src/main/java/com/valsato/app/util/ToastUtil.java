/*
 * Shows short toasts from a string or a string resource using the application context. The Async
 * variants wrap the text in an Observable observed on the Android main thread, so they can be
 * called from a background thread and still post the toast on the UI thread.
 */
package com.valsato.app.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.valsato.app.base.BaseApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ToastUtil {

    public static void showToast(@StringRes int id) {
        Toast.makeText(BaseApplication.getContext(), ResourceUtil.getString(id), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String str) {
        Toast.makeText(BaseApplication.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public static void showToastAsync(@StringRes int id) {
        // The resource string is resolved on the calling thread; only the showToast call moves to
        // the main thread.
        Observable.just(ResourceUtil.getString(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        showToast(str);
                    }
                });
    }

    public static void showToastAsync(String str) {
        Observable.just(str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        showToast(str);
                    }
                });
    }
}

/*
 * Shows a full-screen splash inside the content container and moves on to the main activity once
 * the splash has finished and the activity is in the foreground. Closing or failing to prepare the
 * splash calls onSplashFinished, while the other callbacks only log. The resumed flag works as a
 * handshake between that callback and onResume/onPause, and finished makes sure the main activity
 * is started and this one finished at most once. onDestroy releases the splash and clears its
 * references and listener.
 */
package com.valsato.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zennorel.android.sdk.publish.Splash;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.listener.IAwSplashListener;
import com.valsato.app.R;
import com.valsato.app.base.BaseActivity;
import com.valsato.app.databinding.ActivityWelcomeBinding;
import com.valsato.app.help.TurnHelp;

import java.lang.ref.WeakReference;

public class WelcomeActivity2 extends BaseActivity<ActivityWelcomeBinding> {
    /**
     * Trace: in the foreground resumed is true, so a closed splash goes straight to main. If
     * paused, resumed is false; the callback only sets it true, and the next onResume sees true
     * and goes to main.
     */
    boolean resumed = false;
    ViewGroup splashContainer;

    @Override
    protected void config() {
        super.config();
        fullScreen = true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        splashContainer = mBind.contentContainer;
        splashListener = new IAwSplashListener() {
            @Override
            public void onSplashPreparedFailed(LayerErrorCode errorCode) {
                Log.e("awlog", "on splash prepared failed " + errorCode);
                onSplashFinished();
            }

            @Override
            public void onSplashPrepared() {
                Log.e("awlog", "on splash prepared Prepared ");
            }

            @Override
            public void onSplashExposure() {
                Log.e("awlog", "on splash prepared Exposure ");
            }

            @Override
            public void onSplashClosed() {
                Log.e("awlog", "on splash prepared Closed ");
                onSplashFinished();
            }

            @Override
            public void onSplashClicked() {
                Log.e("awlog", "on splash prepared Clicked ");
            }
        };
        activityRef = new WeakReference<Activity>(this);
        // Both weak references are read right after being set, while strong references still
        // exist, so get() returns the activity and the container here.
        splash = new Splash(activityRef.get(), "YOUR_APP_ID", "YOUR_PLACEMENT_ID");

        containerRef = new WeakReference<ViewGroup>(splashContainer);
        splash.setSplashContainer(containerRef.get());
        splash.setSplashEventListener(splashListener);
        splash.requestAwSplash();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    private void onSplashFinished() {
        if (resumed) {
            goToMain();
        } else {
            resumed = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // True here means the splash finished while the activity was paused or not yet resumed, so
        // navigation happens now.
        if (resumed) {
            onSplashFinished();
        }
        resumed = true;
    }

    /**
     * Set on the first goToMain call so repeated finish signals start the main activity only once.
     */
    private boolean finished = false;

    @Override
    protected void onDestroy() {
        Log.e("awlog", "splash activity destroy");
        // The splash is released before super.onDestroy(), then both weak references and the
        // static listener are cleared.
        if (splash != null) {
            splash.onDestroy();
            if (activityRef != null) {
                activityRef.clear();
            }
            if (containerRef != null) {
                containerRef.clear();
            }
        }
        splashListener = null;
        super.onDestroy();
    }

    // 开屏期间屏蔽返回键和 Home 键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key; all other keys go to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    Splash splash;
    private WeakReference<Activity> activityRef;
    private WeakReference<ViewGroup> containerRef;

    private void goToMain() {
        if (!finished) {
            finished = true;

            TurnHelp.startMainActivity(WelcomeActivity2.this);
            finish();
        }
    }

    static IAwSplashListener splashListener;
}

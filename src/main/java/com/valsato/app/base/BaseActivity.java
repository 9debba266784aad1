package com.valsato.app.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rwz.basemode.base.AbsActivity;
import com.rwz.basemode.help.DialogHelp;
import com.rwz.basemode.permission.PermissionManager;
import com.rwz.basemode.util.AtyUtil;
import com.rwz.basemode.util.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.valsato.app.BR;
import com.valsato.app.R;
import com.valsato.app.dialog.IClickDialogListener;
import com.valsato.app.dialog.MsgDialog;
import com.valsato.app.entity.MsgDialogTurnEntity;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action2;

/**
 * A page whose layout comes with its binding (mBind). Order in onCreate: config() (flags below),
 * the layout, init(). Module results come back in dataCallback(code, data).
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AbsActivity implements View.OnClickListener {
    /** Request code of the settings page the permission tip dialog opens. */
    protected static final int REQUEST_PERMISSION_SETTING = 2;
    private static final long EXIT_INTERVAL = 2000;

    protected B mBind;
    /** No action bar and no status bar. */
    protected boolean fullScreen;
    /** A hardware-accelerated window for web pages. */
    protected boolean webMode;
    /** The page's name for the statistics (0: not counted). */
    @StringRes
    protected int pageNameRes;

    private final Map<Class<?>, BaseModule> modules = new HashMap<>();
    private boolean swipeBackEnable = true;
    private float downX = -1, downY;
    private long lastBackTime;
    private MsgDialog tipDialog;

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so AtyUtil lists the page from onCreate on; it is removed in onDestroy.
        AtyUtil.add(this);
        // config must run first: the flags are read right after it, and window features must be
        // requested before setContentView.
        config();
        if (fullScreen) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (webMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // mBind is null when the layout is not a data-binding layout; clickListener is then not
        // bound.
        mBind = DataBindingUtil.setContentView(this, setLayoutId());
        if (mBind != null) {
            mBind.setVariable(BR.clickListener, this);
        }
        init(savedInstanceState);
    }

    /** Before the layout: set the flags and read the intent. */
    protected void config() {
    }

    protected void init(Bundle savedInstanceState) {
    }

    /** Results of this page's modules (see getModule). */
    protected void dataCallback(int code, Object data) {
    }

    /** This page's module of that class, made once through its (Context) constructor. */
    @SuppressWarnings("unchecked")
    public <M extends BaseModule> M getModule(Class<M> clz) {
        BaseModule module = modules.get(clz);
        if (module == null) {
            try {
                // The class needs a public (Context) constructor, and this activity is passed to
                // it.
                module = clz.getConstructor(android.content.Context.class).newInstance(this);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            module.setCallback(new Action2<Integer, Object>() {
                @Override
                public void call(Integer code, Object data) {
                    dataCallback(code, data);
                }
            });
            modules.put(clz, module);
        }
        return (M) module;
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    /**
     * A dialog telling why something needs a permission; confirm opens the app's settings page,
     * and coming back calls onPermissionDialogResult(REQUEST_PERMISSION_SETTING).
     */
    protected void showTipDialog(@StringRes int titleRes, @StringRes int msgRes) {
        MsgDialogTurnEntity entity = new MsgDialogTurnEntity(ResourceUtil.getString(titleRes),
                ResourceUtil.getString(msgRes), REQUEST_PERMISSION_SETTING);
        // One dialog is reused; later calls only update its content.
        if (tipDialog == null) {
            tipDialog = MsgDialog.newInstance(entity);
            tipDialog.setClickDialogListener(new IClickDialogListener() {
                @Override
                public void onClick(int requestCode, int clickType) {
                    tipDialog.dismissAllowingStateLoss();
                    if (clickType == 3265) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, requestCode);
                    }
                }
            });
        } else {
            tipDialog.updateEntity(entity);
        }
        DialogHelp.show(getSupportFragmentManager(), tipDialog, "tipDialog");
    }

    /** Back from the settings page the tip dialog opened. */
    protected void onPermissionDialogResult(int requestCode) {
        LogUtil.d("onPermissionDialogResult", requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings page is forwarded; other results are left to
        // subclasses.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            onPermissionDialogResult(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionManager can finish the request it started.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Clicks of the views the layout binds to clickListener. */
    @Override
    public void onClick(View v) {
        LogUtil.d("onClick", getClass().getSimpleName(), v);
    }

    /**
     * For back presses: false (with a hint) on the first press, true on a second one within two
     * seconds.
     */
    protected boolean onDoubleClickExit() {
        long now = SystemClock.elapsedRealtime();
        // lastBackTime 0 means there was no earlier press. elapsedRealtime is not affected by
        // clock changes. Presses at 10.0 s and 11.5 s exit; presses at 10.0 s and 12.5 s do not.
        if (lastBackTime != 0 && now - lastBackTime < EXIT_INTERVAL) {
            return true;
        }
        // A late press starts a new two-second window.
        lastBackTime = now;
        ToastUtil.showToast(R.string.exit_tips);
        return false;
    }

    /** The host's lifecycle: 0 resume, 1 pause, 2 destroy. */
    protected void onLifecycleChanged(int type) {
        LogUtil.d("onLifecycleChanged", getClass().getSimpleName(), type);
    }

    /** With swipe back on, a swipe from the left edge to the right closes the page. */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            // The touch must start within 24 dp of the left edge; at density 3 that is 72 px.
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // -1 marks a touch that did not start at the edge.
                    downX = ev.getX() <= edge ? ev.getX() : -1;
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    // It counts when the finger moved right more than a third of the window width
                    // and further sideways than up or down. For example, a 1080 px window needs
                    // more than 360 px.
                    if (downX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f
                            && Math.abs(ev.getY() - downY) < dx) {
                        downX = -1;
                        onBackPressed();
                        // The UP event is consumed, so the views below never receive it.
                        return true;
                    }
                    downX = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 0 skips the statistics. Start and end calls pair up across onResume and onPause.
        if (pageNameRes != 0) {
            TCAgent.onPageStart(this, getString(pageNameRes));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageNameRes != 0) {
            TCAgent.onPageEnd(this, getString(pageNameRes));
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy.
        AtyUtil.remove(this);
        super.onDestroy();
    }
}

/*
 * Runs the four-tab home screen: a ViewPager of fragments tied to the tab layout, plus update
 * prompts, push routing and a night-mode switch. On a normal start init asks DataModule to load
 * the version, dataCallback shows an update dialog when told to, and any push entity from the
 * launch or a later intent goes to TurnHelp. switchNightMode covers the window with a saved
 * screenshot, recreates the activity beneath it, then removes the cover. The static recreating
 * flag and nightView survive the rebuild, so the new instance skips the version check and push
 * handling while the cover stays up.
 */
package com.valsato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.valsato.app.R;
import com.valsato.app.base.BaseActivity;
import com.valsato.app.base.BaseApplication;
import com.valsato.app.base.BaseFragment;
import com.valsato.app.base.BaseListFragment;
import com.valsato.app.databinding.ActivityMainBinding;
import com.valsato.app.dialog.UpdateVersionDialog;
import com.valsato.app.entity.PushEntity;
import com.valsato.app.entity.SimpleFragmentEntity;
import com.valsato.app.entity.UpdateVersionEntity;
import com.valsato.app.fragment.CollectFragment;
import com.valsato.app.fragment.MainFragment;
import com.valsato.app.fragment.MineFragment;
import com.valsato.app.fragment.SimpleListFragment;
import com.valsato.app.help.TurnHelp;
import com.valsato.app.module.DataModule;
import com.valsato.app.util.ResourceUtil;
import com.rwz.basemode.dbadapter.SimpleVPAdapter;
import com.rwz.basemode.help.DialogHelp;
import com.rwz.basemode.util.AtyUtil;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.ScreenUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    private SimpleVPAdapter<BaseFragment> pagerAdapter;
    /**
     * Static so the value set in recreate() is still visible to the new instance's init and to the
     * mask's touch listener; init resets it to false after reading it.
     */
    private static boolean recreating;// 是否正在重建
    private ViewPager viewPager;
    private int currentTab = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void config() {
        super.config();
    }

    /**
     * Full-screen overlay holding the screenshot; being static and built on the application
     * context, its reference survives the instance that added it, and null means no mask is up.
     */
    private static ImageView nightView;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setSwipeBackEnable(false);
        PushEntity pushEntity = getIntent().getParcelableExtra("PARCELABLE_ENTITY");
        viewPager = mBind.viewPager;
        // Tab positions 0 to 3 are pick, classify, collect and more; dispatchLifecycle relies on
        // position 0 being the MainFragment, and onTabReselect indexes this list by tab position.
        if(pagerAdapter == null){
            pagerAdapter = new SimpleVPAdapter<>(getSupportFragmentManager());
            pagerAdapter.addFrag(MainFragment.newInstance(new SimpleFragmentEntity(0)), ResourceUtil.getString(R.string.main_tab_pick));
            pagerAdapter.addFrag(SimpleListFragment.newInstance(new SimpleFragmentEntity(1)), ResourceUtil.getString(R.string.main_tab_classify));
            pagerAdapter.addFrag(new CollectFragment(), ResourceUtil.getString(R.string.main_tab_collect));
            pagerAdapter.addFrag(new MineFragment(), ResourceUtil.getString(R.string.main_tab_more));
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        mBind.tabLayout.setViewPager(viewPager);
        mBind.tabLayout.setOnTabSelectListener(this);
        // Skipped right after switchNightMode's recreate, so a theme change does not re-run the
        // version check or replay the launch push; the flag is cleared below either way.
        if(!recreating){
            getModule(DataModule.class).loadVersion();
            if (pushEntity != null){
                TurnHelp.handlePush(MainActivity.this, pushEntity);
            }
        }
        recreating = false;
        LogUtil.d("init MainActivity = ", this);

        LogUtil.d("遮罩_init");
    }

    @Override
    protected void dataCallback(int code, Object data) {
        // Code 2 carries an UpdateVersionEntity; the dialog shows only when isResult() is true,
        // and other codes are ignored.
        switch (code) {
            case 2:{
                if(data instanceof UpdateVersionEntity && data != null){
                    UpdateVersionEntity updateVersionEntity = (UpdateVersionEntity) data;
                    if (updateVersionEntity.isResult()){
                        UpdateVersionDialog updateDialog = UpdateVersionDialog.newInstance(updateVersionEntity);
                        DialogHelp.show(getSupportFragmentManager(), updateDialog, "UpdateVersionDialog");
                    }
                }
            }break;
        }
    }


    @Override
    public void onBackPressed() {
        LogUtil.d("onBackPressed", "mNightView = " + nightView);
        // Back first drops any night mask still on screen, then leaves only when
        // onDoubleClickExit() returns true.
        if(nightView != null){
            removeNightMask();
        }
        if (onDoubleClickExit()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            PushEntity pushEntity = intent.getParcelableExtra("PARCELABLE_ENTITY");
            TurnHelp.handlePush(MainActivity.this, pushEntity);
        }
    }

    @Override
    public void recreate() {
        try {
            // Set before anything else so that, even if removing the fragments throws, the rebuilt
            // instance still sees it in init.
            recreating = true;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Every pager fragment is removed before rebuilding; commitAllowingStateLoss lets the
            // commit go through even after state has been saved, and any exception is printed so
            // super.recreate() still runs.
            for (Fragment fragment : pagerAdapter.getFragmentList()) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.recreate();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
        // A repeat tap is passed on only when that tab's fragment is a BaseListFragment; other
        // tabs ignore it.
        BaseFragment baseFragment = pagerAdapter.getItem(position);
        if (baseFragment != null && baseFragment instanceof BaseListFragment) {
            ((BaseListFragment) baseFragment).onReselected();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    // 截屏盖在窗口上作遮罩，重建页面后再移除遮罩
    public void switchNightMode() {
        // Steps with their timings: wait 300 ms, screenshot on the main thread, write it to the
        // temp file on a new thread, show it as the mask, wait 100 ms, recreate, wait 300 ms,
        // remove the mask. delay() moves emissions off the main thread, which is why
        // observeOn(mainThread) follows each one before UI work.
        int time = 300;
        Observable.just("").delay(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        return ScreenUtil.getInstance().snapShotWithoutStatusBar(MainActivity.this);
                    }
                })
                .observeOn(Schedulers.newThread())
                .filter(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        return saveBitmap(getTempImagePath(), bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        // The mask image is decoded back from the saved file, not taken from the
                        // bitmap passed in.
                        showNightMask();
                        return true;
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Object>() {
                    @Override
                    public Object call(Boolean aBoolean) {
                        // Runs on the old instance; recreate() sets recreating and removes the
                        // fragments before the rebuild.
                        recreate();
                        return null;
                    }
                })
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object bitmap) {
                        // nightView is static, so this removes the mask even though the activity
                        // that added it has been replaced.
                        removeNightMask();
                    }
                });
    }

    private void showNightMask(){
        if(nightView == null){
            nightView = new ImageView(getApplicationContext());
            nightView.setScaleType(ImageView.ScaleType.FIT_XY);
            nightView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch removes the mask early, except while a recreate is in progress;
                    // returning false leaves the touch unconsumed.
                    if(!recreating){
                        removeNightMask();
                    }
                    return false;
                }
            });
        }
        // Reads the file saveBitmap wrote; the path is fixed, so each switch overwrites the
        // previous screenshot.
        Bitmap bitmap = BitmapFactory.decodeFile(getTempImagePath());
        nightView.setImageBitmap(bitmap);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // The view is added only when it has no parent, since adding an already attached view to
        // WindowManager throws.
        if(nightView.getParent() == null){
            wm.addView(nightView, params);
        }
    }

    private String getTempImagePath() {
        return BaseApplication.getInstance().getCacheDir().getAbsolutePath() + "/temp.jpeg";
    }

    private void removeNightMask(){
        if(nightView != null){
            LogUtil.d("removeMask = " + nightView, "getSimpleName = " + nightView.getContext().getClass().getSimpleName());
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // nightView is cleared only when removeView succeeds; if it throws, the reference stays
        // and a later call tries again.
        if(wm != null && nightView != null){
            try {
                wm.removeView(nightView);
                nightView = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Writes bitmap as a JPEG at quality 90 to path, replacing any existing file. Returns false
     * for a null bitmap, when the parent directory cannot be created, or when opening or writing
     * the stream throws; true once compress and flush finish, with the stream closed by
     * try-with-resources.
     */
    public boolean saveBitmap(String path, Bitmap bitmap) {
        boolean result = false;
        LogUtil.d("saveBitmap", "path = " + path, bitmap);
        if (bitmap != null){
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            if(!file.getParentFile().exists()) {
                boolean mkdirs = file.getParentFile().mkdirs();
                if(!mkdirs){
                    LogUtil.d("saveBitmap", "result = " + mkdirs);
                    return result;
                }
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                result = true;
                LogUtil.d("saveBitmap", "已经保存");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("mainAty", "onResume");
        // Lifecycle codes used here: 0 on resume, 1 on pause, 2 on destroy.
        dispatchLifecycle(0);
        AtyUtil.printAty();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("mainAty", "onPause");
        dispatchLifecycle(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("mainAty", "onDestroy");
        dispatchLifecycle(2);
    }

    // 将生命周期状态下发给基类和首个 Fragment
    private void dispatchLifecycle(int type) {
        // Goes to the activity's own handler and to the fragment at position 0 only; the other
        // tabs get no lifecycle calls from here.
        onLifecycleChanged(type);
        if (pagerAdapter != null){
            pagerAdapter.getItem(0).onLifecycleChanged(type);
        }
    }

}

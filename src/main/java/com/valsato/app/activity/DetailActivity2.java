/*
 * Shows a swipeable pager of full-size images, each a zoomable PhotoView, starting from the
 * CollectDbEntity passed in the intent. The public appendItems() and replaceItems() add loaded
 * items. Page changes keep collectEntity, the cached savePath and the bound entity pointing at the
 * visible item, and near either end of the list they ask DetailViewModule for more unless single
 * mode is on. Tapping an image toggles full screen, which also sets whether images can zoom. The
 * share and download buttons act on the current item, and downloads go through the
 * storage-permission flow to a shared static listener. A Bcloth object is created in init(),
 * receives lifecycle and back events, and is hidden on its first preparation and again after every
 * 5 to 9 pages.
 */
package com.valsato.app.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.databinding.ObservableInt;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zennorel.android.sdk.publish.Bcloth;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.publish.listener.IAwBclothListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.valsato.app.R;
import com.valsato.app.base.BaseActivity;
import com.valsato.app.base.BaseApplication;
import com.valsato.app.config.Constance;
import com.valsato.app.databinding.ActivityDetailBinding;
import com.valsato.app.dialog.ShareDialog;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.entity.DownloadEntity;
import com.valsato.app.entity.IDetailEntity;
import com.valsato.app.entity.ItemEntity;
import com.valsato.app.entity.ShareTurnEntity;
import com.valsato.app.util.BroadcastUtil;
import com.valsato.app.util.CommonDownloadListener;
import com.valsato.app.util.FileDownloadManager;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.TCAgentUtil;
import com.valsato.app.util.ToastUtil;
import com.valsato.app.viewModule.DetailViewModule;
import com.rwz.basemode.ImageLoader.ImageLoader;
import com.rwz.basemode.ImageLoader.ImageLoaderUtil;
import com.rwz.basemode.dbadapter.SimpleViewAdapter;
import com.rwz.basemode.help.AnimHelp;
import com.rwz.basemode.help.CheckHelp;
import com.rwz.basemode.help.DialogHelp;
import com.rwz.basemode.permission.OnPermissionCallback;
import com.rwz.basemode.permission.PermissionManager;
import com.rwz.basemode.util.FileUtil;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.SharePreUtil;
import com.rwz.basemode.util.safety.Encryption;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DetailActivity2 extends BaseActivity<ActivityDetailBinding>
        implements PhotoViewAttacher.OnPhotoTapListener {

    private AnimatorSet zoomAnimator;
    private String savePath;
    private Toast toast;
    private CollectDbEntity collectEntity;
    private ViewPager viewPager;
    private SimpleViewAdapter<IDetailEntity> adapter;
    private DetailViewModule viewModule;

    /**
     * Index of the page last reported by onPageSelected(); appendItems() and replaceItems() move
     * the pager relative to it.
     */
    private int currentPosition;

    /**
     * Doubles as the full-screen flag: switchFullScreen() sets both together, and each new page
     * reads it in instantiateItem().
     */
    private boolean canZoom;
    private boolean needsRefresh = true;
    /**
     * Read from the BOOLEAN extra. In single mode the initial entity is not added to the adapter,
     * the toolbar shows a page counter, and onPageSelected() never asks for more items.
     */
    private boolean isSingleMode;

    private boolean nightMode;

    /**
     * Distance in pages from lastAdPosition, between 5 and 9, at which hideBcloth() runs next.
     */
    private int adInterval;
    private int lastAdPosition;
    /**
     * Kept between 0 and 4 by the modulo in appendItems() and replaceItems().
     */
    private int adOffset = 0;

    Bcloth bcloth;
    IAwBclothListener bclothListener;
    /**
     * True until the first onBclothPrepared callback, so only that first preparation hides the
     * Bcloth view.
     */
    private boolean firstBclothPrepared = true;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            LogUtil.d("onPageSelected", "position = " + position, "mLastAdPos = " + lastAdPosition
                    , "mRandInterval = " + adInterval);

            // Only an exact distance matches. With lastAdPosition 0 and adInterval 7, selecting
            // page 7 hides it; page 7 then becomes the new base and a fresh 5 to 9 interval is
            // drawn. A page change that jumps over that distance does not match.
            if (Math.abs(position - lastAdPosition) == adInterval) {
                hideBcloth();
                lastAdPosition = position;
                adInterval = randomAdInterval();
            }

            int count = adapter.getCount();
            // Guards against a position outside the adapter. The selected item's entity replaces
            // collectEntity, and the cached savePath is cleared so getSavePath() rebuilds it for
            // this item.
            if (position < count) {
                IDetailEntity entity = adapter.getData(position);
                if (isSingleMode) {
                    // One-based counter: page index 2 of 10 items reads 3/10.
                    setToolbarTitle((currentPosition + 1) + "/" + count);
                }
                collectEntity = entity.getCollectDbEntity();
                savePath = null;
                mBind.setEntity(collectEntity);
            }

            // Single mode never loads more items, so it stops after updating the current item.
            if (isSingleMode) {
                return;
            }

            // Within the last three pages, loadPrev() is called with the last item's id. With 10
            // items, index 8 gives 11 > 10 and triggers, while index 7 gives 10 and does not.
            // Otherwise, within the first three pages, loadNext() is called with the first item's
            // id; when both conditions hold, only the near-end call runs.
            if (position + 3 > count) {
                final IDetailEntity item = adapter.getLastItem();
                if (item != null) {
                    viewModule
                            .loadPrev(item.getId());
                }
            } else if (position < 3) {
                IDetailEntity item = adapter.getData(0);
                if (item != null) {
                    viewModule
                            .loadNext(item.getId());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void config() {
        super.config();
        pageNameRes = R.string.td_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setSwipeBackEnable(false);

        // Without this entity nothing below is set up, so viewPager, adapter and viewModule stay
        // null.
        collectEntity = getIntent().getParcelableExtra("PARCELABLE_ENTITY");
        isSingleMode = getIntent().getBooleanExtra("BOOLEAN", false);

        if (collectEntity != null) {
            viewPager = mBind.viewPager;
            adapter = new SimpleViewAdapter<IDetailEntity>() {

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Each page gets a new PhotoView whose zoom state follows canZoom at creation
                    // time; updateZoomable() changes pages that already exist.
                    PhotoView photoView = new PhotoView(DetailActivity2.this);
                    photoView.setZoomable(canZoom);
                    photoView.setOnClickListener(DetailActivity2.this);
                    // Both a click on the view and a tap on the photo lead to switchFullScreen()
                    // with the opposite of canZoom.
                    photoView.setOnPhotoTapListener(DetailActivity2.this);
                    IDetailEntity entity = getData(position);
                    String url = entity.getImageUrl();
                    LogUtil.d("instantiateItem", "imageUrl = " + url, "title = " + entity.getTitle());
                    ImageLoaderUtil.getInstance().loadImage(DetailActivity2.this,
                            new ImageLoader.Builder()
                                    .imgView(photoView)
                                    .placeHolder(R.mipmap.img_loading_portrait)
                                    .setErrorDrawable(R.mipmap.img_error_portrait)
                                    .url(url)
                                    .isCenterCrop(false)
                                    .build());
                    container.addView(photoView);
                    return photoView;
                }

            };

            LogUtil.d("mUrl = " + collectEntity.getImageUrl());
            // In single mode the adapter starts empty; items are added only by appendItems() or
            // replaceItems().
            if (!isSingleMode) {
                adapter.add(new ItemEntity(collectEntity));
            }

            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(pageChangeListener);

            viewModule = new DetailViewModule(this, collectEntity, isSingleMode);

            mBind.setEntity(collectEntity);

            if (!isSingleMode) {
                setToolbarTitle(collectEntity.getCategoryName());
            } else {
                setToolbarTitle("1/1");
            }

            // The night-mode preference is read once here and only affects the mask shown in full
            // screen.
            nightMode = SharePreUtil.getBoolean(ResourceUtil.getString(R.string.app_name), this, "NIGHT_MODE");

            initBcloth();
            // The first interval counts from lastAdPosition 0.
            adInterval = randomAdInterval();
        }

    }

    private int randomAdInterval() {
        // Math.random() returns a value in [0, 1), so the cast yields 0 to 4 and the result is 5
        // to 9.
        return 5 + (int) (Math.random() * 5);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are ignored when no entity was passed, because the share and download actions
        // need collectEntity.
        if (collectEntity != null) {
            if (v instanceof PhotoView) {
                LogUtil.d("onClick", "canZoom = " + canZoom);
                switchFullScreen(!canZoom);
            } else {
                switch (v.getId()) {
                    case R.id.share:
                        ShareTurnEntity shareEntity = new ShareTurnEntity(collectEntity.getArtId(), 1);
                        DialogHelp.show(getSupportFragmentManager(), ShareDialog.newInstance(shareEntity), "share_dialog");
                        break;
                    case R.id.download:
                        TCAgentUtil.onEvent(R.string.td_download);
                        onDownloadClick();
                        break;
                }
            }
        }
    }

    private void zoomView(View v) {
        // The animator is built once for the first view it is given and reused, so later calls
        // animate that same view. Cancelling before start restarts it from the beginning instead
        // of stacking runs.
        if (zoomAnimator == null) {
            zoomAnimator = AnimHelp.zoom(v);
        } else {
            zoomAnimator.cancel();
        }
        zoomAnimator.start();
    }

    public void appendItems(List<? extends IDetailEntity> list, boolean prev) {
        needsRefresh = false;
        // A null or empty list is treated as the end of the data and only shows a toast; a null
        // adapter means init() found no entity.
        if (adapter == null || list == null || list.size() <= 0) {
            showToast(R.string.no_more_data);
            return;
        }

        if (prev) {
            adapter.addAll(list);
        } else {
            // Inserting at the front shifts every existing page by count, so the pager moves by
            // the same amount to keep the same image on screen. With currentPosition 2 and 10 new
            // items, it jumps to 12 without animation.
            adapter.addAll(list, 0);

            int count = list.size();
            // For example, adOffset 3 plus 4 new items gives 7 % 5 = 2.
            adOffset = (adOffset + count) % 5;
            int position = count + currentPosition;
            if (adapter.getCount() > position) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }

    public void replaceItems(List<? extends IDetailEntity> entities, int index) {
        LogUtil.d("addCollect", "list = " + entities, "pos = " + index);
        // A null or empty result leaves the current pages as they are.
        if (entities == null || entities.size() <= 0) {
            return;
        }

        // Replaces the whole list, then moves the pager index pages past currentPosition if that
        // page exists. For example, currentPosition 0 and index 4 selects page 4.
        adapter.clean();
        adapter.addAll(entities);

        adOffset = (adOffset + index) % 5;
        int position = currentPosition + index;
        if (adapter.getCount() > position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Static, so one listener instance serves every download from this screen. startDownloadTask()
     * sets its save path just before each download, and completed() reports the path that was set
     * most recently.
     */
    private static CommonDownloadListener imageDownloadListener = new CommonDownloadListener() {

        @Override
        protected void completed(BaseDownloadTask task) {
            // Uses the application instance rather than an activity because the static listener is
            // not tied to any one activity.
            BroadcastUtil.scanFile(BaseApplication.getInstance(), getSavePath());
            ToastUtil.showToastAsync(ResourceUtil.getString(R.string.img_download_completed) + getSavePath());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            e.printStackTrace();
            ToastUtil.showToastAsync(R.string.download_fail);
        }
    };

    private void onDownloadClick() {

        String downUrl = collectEntity.getDownUrl();
        // With no download URL the click only shows a toast.
        if (TextUtils.isEmpty(downUrl)) {
            showToast(R.string.download_null);
        } else {
            String savePath = getSavePath();
            if (!TextUtils.isEmpty(savePath)) {
                File file = new File(savePath);
                // An existing file at the derived path counts as already downloaded, so repeated
                // clicks do not fetch the same URL twice.
                if (file.exists()) {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.file_exist) + savePath);
                } else {
                    LogUtil.d("requestPermission");
                    // Before API 23 the permission is granted at install time, so the task starts
                    // directly. From API 23 it is checked and requested, with a tip dialog when
                    // refused.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!PermissionManager.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            PermissionManager.getInstance().requestPermission(this, new OnPermissionCallback() {
                                @Override
                                public void onSuccess(String... permissions) {
                                    LogUtil.d("requestPermission_onSuccess");
                                    startDownloadTask();
                                }

                                @Override
                                public void onFail(String... permissions) {
                                    LogUtil.d("requestPermission_onFail");
                                    showTipDialog(R.string.dialog_def_title, R.string.dialog_request_write_permission);
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            LogUtil.d("requestPermission_ok");
                            startDownloadTask();
                        }
                    } else {
                        LogUtil.d("requestPermission_ok");
                        startDownloadTask();
                    }
                }
            }
        }
    }

    private void startDownloadTask() {
        // Plays the zoom animation on the download button as feedback before the download is
        // queued.
        zoomView(mBind.downloadView);

        String savePath = getSavePath();

        DownloadEntity downEntity = new DownloadEntity(collectEntity.getDownUrl(),
                savePath, new ObservableInt(0));
        imageDownloadListener.setSavePath(savePath);
        FileDownloadManager.getInstance().download(downEntity, imageDownloadListener);
    }

    @Override
    protected void onPermissionDialogResult(int requestCode) {
        // Any request code reruns the whole download check, so both the permission and the
        // existing-file test are evaluated again; the base implementation is not called.
        onDownloadClick();
    }

    private String getSavePath() {
        // Cached per item: onPageSelected() resets it to null, so the path is derived once for
        // each selected item.
        if (savePath == null) {
            String downUrl = collectEntity.getDownUrl();
            // Hashing the URL gives the same name for the same URL, which lets the existence check
            // in onDownloadClick() detect an earlier download.
            String fileName = Encryption.encodeMD5ToString(downUrl);
            String extension = FileUtil.getFileExtensionName(downUrl);
            savePath = Constance.PATH.IMAGE_DIR + fileName + "." + extension;
            LogUtil.d("getSavePath", "fileName = " + fileName, "savePath = " + savePath);
            File file = new File(savePath);
            // Creates the image directory on first use so the download has somewhere to write.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        }

        LogUtil.d("savePath = " + savePath);
        return savePath;
    }


    private void switchFullScreen(boolean isFullScreen) {
        LogUtil.d("switchFulScreen, isFullScreen = " + isFullScreen);
        // A repeated toggle within the click-time window only shows a toast and keeps the current
        // mode.
        if (!CheckHelp.checkClickTime()) {
            ToastUtil.showToast(R.string.no_click_fast);
            return;
        }
        needsRefresh = true;
        mBind.setFullScreen(isFullScreen);
        canZoom = isFullScreen;
        if (isFullScreen) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
        // Runs after canZoom changes so pages that already exist pick up the new value.
        updateZoomable();

        // The night mask covers only full-screen viewing, and only when night mode is on.
        mBind.nightMask.setVisibility(isFullScreen && nightMode ? View.VISIBLE : View.GONE);
    }

    private void updateZoomable() {
        int count = viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewPager.getChildAt(i);
            if (v instanceof PhotoView) {
                ((PhotoView) v).setZoomable(canZoom);
            }
        }
    }

    private void enterFullScreen() {
        // Passing the same flag as value and mask sets FLAG_FULLSCREEN without touching other
        // window flags.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        LogUtil.d("onPhotoTap", "canZoom = " + canZoom);
        switchFullScreen(!canZoom);
    }

    // PhotoView 1.2.4 (served) has no outside-tap callback; kept for later versions.
    public void onOutsidePhotoTap() {
        switchFullScreen(!canZoom);
    }

    private void hideBcloth() {
        // Does nothing until initBcloth() has created the Bcloth object in init().
        if (bcloth != null) {
            bcloth.showBcloth(false);
        }
    }

    @Override
    protected void onResume() {
        // Lifecycle events are passed to the Bcloth object before the base class handles them.
        if (bcloth != null) {
            bcloth.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (bcloth != null) {
            bcloth.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops a running zoom animation before the activity is torn down.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        if (bcloth != null) {
            bcloth.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen. Otherwise the Bcloth object may consume it by returning
        // true, and only if it does not does the activity handle back normally.
        if (canZoom) {
            switchFullScreen(false);
        } else if (bcloth != null && bcloth.onBackPressed()) {
        } else {
            super.onBackPressed();
        }
    }

    private void initBcloth() {
        bclothListener = new IAwBclothListener() {

            @Override
            public void onBclothPreparedFailed(LayerErrorCode errorCode) {
                Log.e("awlog", "on bcloth prepared failed " + errorCode);
            }

            @Override
            public void onBclothPrepared() {
                Log.e("awlog", "on bcloth prepared ");
                // Only the first prepared callback hides it; later ones leave it as it is.
                if (firstBclothPrepared) {
                    firstBclothPrepared = false;
                    hideBcloth();
                }
            }

            @Override
            public void onBclothExposure() {
                Log.e("awlog", "on bcloth exposure ");
            }

            @Override
            public void onBclothClosed() {
                Log.e("awlog", "on bcloth closed  ");
            }

            @Override
            public void onBclothClicked() {
                Log.e("awlog", "on bcloth clicked ");
            }
        };

        // Created, given its listener and asked to load right away, all during init().
        bcloth = new Bcloth(this, "YOUR_BCLOTH_APP_ID", "YOUR_BCLOTH_SLOT_ID");
        bcloth.setBclothEventListener(bclothListener);
        bcloth.requestAwBcloth();
    }

    private void showToast(@StringRes int resId) {
        // One Toast is reused and given new text, so quick messages replace each other instead of
        // queuing.
        if (toast == null) {
            toast = Toast.makeText(this, ResourceUtil.getString(resId), Toast.LENGTH_SHORT);
        } else {
            toast.setText(ResourceUtil.getString(resId));
        }
        toast.show();
    }

}

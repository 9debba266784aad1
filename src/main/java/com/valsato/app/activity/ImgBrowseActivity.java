/*
 * Shows a single image, given as a string in the STRING intent extra, in the layout's PhotoView
 * with swipe-back disabled; an empty or missing extra leaves the view blank.
 */
package com.valsato.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.valsato.app.R;
import com.valsato.app.base.BaseActivity;
import com.valsato.app.databinding.ActivityImgBrowaseBinding;
import com.rwz.basemode.ImageLoader.ImageLoaderUtil;

import uk.co.senab.photoview.PhotoView;

public class ImgBrowseActivity extends BaseActivity<ActivityImgBrowaseBinding> {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_img_browase;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setSwipeBackEnable(false);
        String imgPath = getIntent().getStringExtra("STRING");
        // Nothing is loaded for an empty or missing string, so the PhotoView keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(imgPath)) {
            PhotoView photoView = mBind.photoView;
            ImageLoaderUtil.getInstance().loadImage(photoView, imgPath);
        }
    }
}

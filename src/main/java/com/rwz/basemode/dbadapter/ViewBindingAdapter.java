package com.rwz.basemode.dbadapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.rwz.basemode.ImageLoader.ImageLoader;
import com.rwz.basemode.ImageLoader.ImageLoaderUtil;

/**
 * Binding adapters of the row layouts.
 */
public class ViewBindingAdapter {

    /** app:imageUrl: loads the picture (centre-cropped) into the view. */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        // Runs whenever the bound url changes. No placeholder or error picture is set.
        ImageLoaderUtil.getInstance().loadImage(view.getContext(),
                new ImageLoader.Builder().imgView(view).url(url).isCenterCrop(true).build());
    }
}

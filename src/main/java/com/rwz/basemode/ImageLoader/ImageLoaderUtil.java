/*
 * One shared instance turns an ImageLoader into a Glide request. The request starts from the url
 * with animation off and adds the placeholder and error pictures only when their ids are nonzero.
 * It then picks centre-crop or fit-centre scaling and starts the load into the view.
 */
package com.rwz.basemode.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads pictures with Glide.
 */
public class ImageLoaderUtil {
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageLoader loader) {
        // A loader without a view is dropped before Glide is called.
        if (loader.imgView == null) {
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(loader.url).dontAnimate();
        if (loader.placeHolder != 0) {
            request = request.placeholder(loader.placeHolder);
        }
        if (loader.errorDrawable != 0) {
            request = request.error(loader.errorDrawable);
        }
        request = loader.centerCrop ? request.centerCrop() : request.fitCenter();
        request.into(loader.imgView);
    }

    /** A picture by url or file path, as it is (no crop). */
    public void loadImage(ImageView view, String url) {
        loadImage(view.getContext(), new ImageLoader.Builder().imgView(view).url(url).build());
    }
}

/*
 * Holds the settings for one picture load, set through the nested Builder and read by
 * ImageLoaderUtil through package-private fields. Each Builder setter stores one value and returns
 * the builder, so calls chain. build copies the values into final fields, so later changes to the
 * builder leave an already built loader as it was. Ints left unset stay 0, which ImageLoaderUtil
 * reads as no placeholder or error picture.
 */
package com.rwz.basemode.ImageLoader;

import android.widget.ImageView;

/**
 * One picture load: what (url or path), into which view, with which placeholder/error picture.
 */
public class ImageLoader {
    final ImageView imgView;
    final String url;
    final int placeHolder;
    final int errorDrawable;
    final boolean centerCrop;

    private ImageLoader(Builder b) {
        imgView = b.imgView;
        url = b.url;
        placeHolder = b.placeHolder;
        errorDrawable = b.errorDrawable;
        centerCrop = b.centerCrop;
    }

    public static class Builder {
        private ImageView imgView;
        private String url;
        private int placeHolder;
        private int errorDrawable;
        private boolean centerCrop;

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeHolder(int resId) {
            this.placeHolder = resId;
            return this;
        }

        public Builder setErrorDrawable(int resId) {
            this.errorDrawable = resId;
            return this;
        }

        public Builder isCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}

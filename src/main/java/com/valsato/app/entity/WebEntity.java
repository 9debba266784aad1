/*
 * A page title and URL that can be built step by step with Build and handed between screens as a
 * Parcelable.
 */
package com.valsato.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to open: its title and URL.
 */
public class WebEntity implements Parcelable {
    private String title;
    private String contentUrl;

    public WebEntity(String title, String contentUrl) {
        this.title = title;
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * Builder whose setters return the builder itself so calls can be chained; any value left
     * unset is null in the created entity.
     */
    public static class Build {
        private String title;
        private String contentUrl;

        public Build setTitle(String title) {
            this.title = title;
            return this;
        }

        public Build setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /**
         * Each call makes a new WebEntity from the builder's current values, so one builder can
         * produce several entities.
         */
        public WebEntity create() {
            return new WebEntity(title, contentUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // title is written before contentUrl, and the creator's two readString calls take them
        // back in that same order.
        dest.writeString(title);
        dest.writeString(contentUrl);
    }

    public static final Creator<WebEntity> CREATOR = new Creator<WebEntity>() {
        @Override
        public WebEntity createFromParcel(Parcel in) {
            return new WebEntity(in.readString(), in.readString());
        }

        @Override
        public WebEntity[] newArray(int size) {
            return new WebEntity[size];
        }
    };
}

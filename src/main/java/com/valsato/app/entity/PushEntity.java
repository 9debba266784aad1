/*
 * Carries a push message's target, where jump selects the destination and the other fields supply
 * its id, category, title, url and picture data. As a Parcelable it can be passed between
 * components. getCollectDbEntity turns the picture fields into a favourites row.
 */
package com.valsato.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message's custom JSON: jump 2 web page (title, url), 3 category list (id / categoryId,
 * categoryName), 4 detail of picture id, 5 the url; the main screen otherwise.
 */
public class PushEntity implements Parcelable {
    private int jump;
    private int id;
    private int categoryId;
    private String categoryName;
    private String title;
    private String url;
    private String imageUrl;
    private String downUrl;

    public int getJump() {
        return jump;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds a new favourites row from id, categoryId, categoryName, title, imageUrl and downUrl;
     * jump and url are not part of it.
     */
    public CollectDbEntity getCollectDbEntity() {
        return new CollectDbEntity(id, categoryId, categoryName, title, imageUrl, downUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel layout: three ints followed by five strings. createFromParcel
     * reads them back in the same order, and any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jump);
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(downUrl);
    }

    public static final Creator<PushEntity> CREATOR = new Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel in) {
            // No constructor takes these values, so the creator makes an empty instance and
            // assigns the private fields directly, which the nested class is allowed to do.
            PushEntity e = new PushEntity();
            e.jump = in.readInt();
            e.id = in.readInt();
            e.categoryId = in.readInt();
            e.categoryName = in.readString();
            e.title = in.readString();
            e.url = in.readString();
            e.imageUrl = in.readString();
            e.downUrl = in.readString();
            return e;
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };
}

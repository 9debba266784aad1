/*
 * Serves at once as a stored favourite, a list row and the detail screen's input:
 * getCollectDbEntity returns the object itself, and getId gives artId. Equality and hash use only
 * unique, which the full constructor sets to artId as a decimal string, so two records for the
 * same picture match even if title or time differ. The object crosses screens through Parcel, with
 * fields written and read in one fixed order.
 */
package com.valsato.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsato.app.R;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;

import org.litepal.crud.DataSupport;

/**
 * A favourite picture (LitePal row), also what the detail screen is opened with. unique tells
 * pictures apart (the picture's id); type is its category id.
 */
public class CollectDbEntity extends DataSupport implements IBaseMulInterface, IDetailEntity, Parcelable {
    private String unique;
    private int artId;
    private int type;
    private String categoryName;
    private String title;
    private String imageUrl;
    private String downUrl;
    private long time;

    /**
     * Used by createFromParcel, and LitePal needs a no-argument constructor to build rows read
     * from the database.
     */
    public CollectDbEntity() {
    }

    public CollectDbEntity(int artId, int type, String categoryName, String title, String imageUrl, String downUrl) {
        // Example: artId 42 gives unique "42"; time stays 0 until setTime.
        this.unique = "" + artId;
        this.artId = artId;
        this.type = type;
        this.categoryName = categoryName;
        this.title = title;
        this.imageUrl = imageUrl;
        this.downUrl = downUrl;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_collect;
    }

    @Override
    public CollectDbEntity getCollectDbEntity() {
        return this;
    }

    @Override
    public int getId() {
        return artId;
    }

    public String getUnique() {
        return unique;
    }

    public int getArtId() {
        return artId;
    }

    public int getType() {
        return type;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // Only unique is compared, so lists and sets treat records of one picture as equal; with a
        // null unique, equals returns false.
        return o instanceof CollectDbEntity && unique != null && unique.equals(((CollectDbEntity) o).unique);
    }

    @Override
    public int hashCode() {
        // Hashes the same string equals compares, so equal objects hash alike; a null unique
        // hashes to 0.
        return unique == null ? 0 : unique.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel's read order field for field; a new field
        // goes in at the same position in both.
        dest.writeString(unique);
        dest.writeInt(artId);
        dest.writeInt(type);
        dest.writeString(categoryName);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(downUrl);
        dest.writeLong(time);
    }

    public static final Creator<CollectDbEntity> CREATOR = new Creator<CollectDbEntity>() {
        @Override
        public CollectDbEntity createFromParcel(Parcel in) {
            // Fields are set directly rather than through the full constructor, so unique and time
            // come from the parcel exactly as written.
            CollectDbEntity e = new CollectDbEntity();
            e.unique = in.readString();
            e.artId = in.readInt();
            e.type = in.readInt();
            e.categoryName = in.readString();
            e.title = in.readString();
            e.imageUrl = in.readString();
            e.downUrl = in.readString();
            e.time = in.readLong();
            return e;
        }

        @Override
        public CollectDbEntity[] newArray(int size) {
            return new CollectDbEntity[size];
        }
    };
}

/*
 * Arguments for a list screen: the fragments' newInstance methods put it into a Bundle, and
 * createListViewModule reads it back to build the matching view module.
 */
package com.valsato.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a list screen shows: type 0 main page, 1 classification, 2 the category id's list.
 */
public class SimpleFragmentEntity implements Parcelable {
    private int id;
    private int type;
    private String title;

    /**
     * Type-only constructor for screens that need no id or title; id stays 0 and title stays null.
     */
    public SimpleFragmentEntity(int type) {
        this.type = type;
    }

    public SimpleFragmentEntity(int id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, type, title must match the creator's reads; a null title is written and
        // read back as null.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(title);
    }

    public static final Creator<SimpleFragmentEntity> CREATOR = new Creator<SimpleFragmentEntity>() {
        @Override
        public SimpleFragmentEntity createFromParcel(Parcel in) {
            return new SimpleFragmentEntity(in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public SimpleFragmentEntity[] newArray(int size) {
            return new SimpleFragmentEntity[size];
        }
    };
}

/*
 * Immutable pair of picture id and share type for the share dialog, passed as a Parcelable.
 */
package com.valsato.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ShareDialog shares: picture id and share type (0 the app, 1 a picture).
 */
public class ShareTurnEntity implements Parcelable {
    private final int id;
    private final int type;

    public ShareTurnEntity(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id before type; createFromParcel reads two ints in that order, relying on
     * left-to-right evaluation of the constructor arguments.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
    }

    public static final Creator<ShareTurnEntity> CREATOR = new Creator<ShareTurnEntity>() {
        @Override
        public ShareTurnEntity createFromParcel(Parcel in) {
            return new ShareTurnEntity(in.readInt(), in.readInt());
        }

        @Override
        public ShareTurnEntity[] newArray(int size) {
            return new ShareTurnEntity[size];
        }
    };
}

/*
 * Version-check result that can be passed on as a Parcelable; it is filled field by field, since
 * it has no setters and no constructor with arguments.
 */
package com.valsato.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content of /banben: result tells whether a newer version exists; name, text and the APK url
 * describe it.
 */
public class UpdateVersionEntity implements Parcelable {
    private boolean result;
    private String name;
    private String text;
    private String url;

    public boolean isResult() {
        return result;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // result is stored as an int, 1 or 0; createFromParcel maps any non-zero value back to
        // true.
        dest.writeInt(result ? 1 : 0);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(url);
    }

    public static final Creator<UpdateVersionEntity> CREATOR = new Creator<UpdateVersionEntity>() {
        @Override
        public UpdateVersionEntity createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the fields directly. The reads
            // (int, then name, text, url) must follow the same order as writeToParcel.
            UpdateVersionEntity e = new UpdateVersionEntity();
            e.result = in.readInt() != 0;
            e.name = in.readString();
            e.text = in.readString();
            e.url = in.readString();
            return e;
        }

        @Override
        public UpdateVersionEntity[] newArray(int size) {
            return new UpdateVersionEntity[size];
        }
    };
}

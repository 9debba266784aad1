/*
 * Immutable carrier of a dialog's title, message and request code. As a Parcelable it can travel
 * inside a Bundle or an Intent.
 */
package com.valsato.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What MsgDialog shows, and the request code its clicks report.
 */
public class MsgDialogTurnEntity implements Parcelable {
    private final String title;
    private final String msg;
    private final int requestCode;

    public MsgDialogTurnEntity(String title, String msg, int requestCode) {
        this.title = title;
        this.msg = msg;
        this.requestCode = requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, then msg, then requestCode; createFromParcel must read them back in exactly
     * this order, or the fields get each other's values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeInt(requestCode);
    }

    public static final Creator<MsgDialogTurnEntity> CREATOR = new Creator<MsgDialogTurnEntity>() {
        @Override
        public MsgDialogTurnEntity createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the first readString fills
            // title and the second fills msg, matching the write order.
            return new MsgDialogTurnEntity(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public MsgDialogTurnEntity[] newArray(int size) {
            return new MsgDialogTurnEntity[size];
        }
    };
}

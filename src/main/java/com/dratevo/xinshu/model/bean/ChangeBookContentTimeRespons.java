/*
 * Holds a book id, a book code and a status, all as strings, and copies them through a Parcel in
 * that order. Nothing else happens in the class, so the write and read sequences are its only
 * rule.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeBookContentTimeRespons implements Parcelable {

    public String book_id;
    public String book_code;
    public String status;

    public ChangeBookContentTimeRespons() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.book_id);
        dest.writeString(this.book_code);
        dest.writeString(this.status);
    }

    /**
     * Reads the three strings in the order written. Any of them may be null, since writeString
     * accepts null.
     */
    protected ChangeBookContentTimeRespons(Parcel in) {
        this.book_id = in.readString();
        this.book_code = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<ChangeBookContentTimeRespons> CREATOR = new Parcelable.Creator<ChangeBookContentTimeRespons>() {
        @Override
        public ChangeBookContentTimeRespons createFromParcel(Parcel source) {
            return new ChangeBookContentTimeRespons(source);
        }

        @Override
        public ChangeBookContentTimeRespons[] newArray(int size) {
            return new ChangeBookContentTimeRespons[size];
        }
    };
}

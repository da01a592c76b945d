/*
 * Carries status, book_code, book_id, an error code and a message through a Parcel, in that order
 * on both the write and the read side.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponsBean implements Parcelable {

    public String status;
    public String book_code;
    /**
     * book_id is a String here, so it is parcelled with writeString rather than as a number.
     */
    public String book_id;
    public int errcode;
    public String errmsg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.book_code);
        dest.writeString(this.book_id);
        // errcode is the only int and sits between strings, so its writeInt and readInt must both
        // stay in the fourth position.
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    public ResponsBean() {
    }

    protected ResponsBean(Parcel in) {
        this.status = in.readString();
        this.book_code = in.readString();
        this.book_id = in.readString();
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Creator<ResponsBean> CREATOR = new Creator<ResponsBean>() {
        @Override
        public ResponsBean createFromParcel(Parcel source) {
            return new ResponsBean(source);
        }

        @Override
        public ResponsBean[] newArray(int size) {
            return new ResponsBean[size];
        }
    };
}

/*
 * Passes two strings, background then coupons, through a Parcel, and the protected constructor
 * reads them back in that order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterBean implements Parcelable {

    public String background;
    /**
     * A single string, not a list, so one writeString and one readString call carry it.
     */
    public String coupons;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.background);
        dest.writeString(this.coupons);
    }

    public PosterBean() {
    }

    protected PosterBean(Parcel in) {
        this.background = in.readString();
        this.coupons = in.readString();
    }

    public static final Creator<PosterBean> CREATOR = new Creator<PosterBean>() {
        @Override
        public PosterBean createFromParcel(Parcel source) {
            return new PosterBean(source);
        }

        @Override
        public PosterBean[] newArray(int size) {
            return new PosterBean[size];
        }
    };
}

/*
 * Leaf of the region tree: one area string and a check flag, copied through a Parcel.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChinaCityFourBean implements Parcelable {

    /**
     * area : 0
     * area : 1
     * area : 2
     * area : 3
     * area : 4
     */

    public String area;
    /**
     * The selection state is kept alongside the data. It survives parceling as a single byte, 1 or
     * 0.
     */
    public boolean check;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    public ChinaCityFourBean() {
    }

    /**
     * Reads area and then the flag byte, matching writeToParcel. Any nonzero byte counts as
     * checked.
     */
    protected ChinaCityFourBean(Parcel in) {
        this.area = in.readString();
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChinaCityFourBean> CREATOR = new Parcelable.Creator<ChinaCityFourBean>() {
        @Override
        public ChinaCityFourBean createFromParcel(Parcel source) {
            return new ChinaCityFourBean(source);
        }

        @Override
        public ChinaCityFourBean[] newArray(int size) {
            return new ChinaCityFourBean[size];
        }
    };
}

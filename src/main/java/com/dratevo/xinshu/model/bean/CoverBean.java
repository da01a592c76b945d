/*
 * Holds a cover picture name, x and y as strings, a code name and an editable flag. They are
 * copied through a Parcel in that order and rebuilt by the protected constructor.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverBean implements Parcelable{

    /**
     * pic : 114.png
     * x : 256
     * y : 304
     * code_name : 500*700
     * editable : true
     */

    public String pic;
    /**
     * Positions are kept as strings, so a caller must parse them before using them as numbers. A
     * null survives the parcel as null.
     */
    public String x;
    public String y;
    public String code_name;
    public boolean editable;

    public CoverBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
        dest.writeString(this.x);
        dest.writeString(this.y);
        dest.writeString(this.code_name);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the four strings and then the flag byte, matching writeToParcel. Any nonzero byte
     * means editable.
     */
    protected CoverBean(Parcel in) {
        this.pic = in.readString();
        this.x = in.readString();
        this.y = in.readString();
        this.code_name = in.readString();
        this.editable = in.readByte() != 0;
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds a CoverBean, for example from
     * an Intent extra.
     */
    public static final Creator<CoverBean> CREATOR = new Creator<CoverBean>() {
        @Override
        public CoverBean createFromParcel(Parcel source) {
            return new CoverBean(source);
        }

        @Override
        public CoverBean[] newArray(int size) {
            return new CoverBean[size];
        }
    };
}

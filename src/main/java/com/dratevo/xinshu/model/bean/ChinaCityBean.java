/*
 * Root of a four-level region tree. govern holds ChinaCityTwoBean nodes, each holding
 * ChinaCityThreeBean nodes, and each of those holds ChinaCityFourBean leaves. Parceling this root
 * writes the whole tree.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChinaCityBean implements Parcelable {

    public List<ChinaCityTwoBean> govern;

    public ChinaCityBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each element's writeToParcel in turn, which nests down through
        // every lower level.
        dest.writeTypedList(this.govern);
    }

    protected ChinaCityBean(Parcel in) {
        // A null govern written by writeTypedList reads back as null.
        this.govern = in.createTypedArrayList(ChinaCityTwoBean.CREATOR);
    }

    public static final Parcelable.Creator<ChinaCityBean> CREATOR = new Parcelable.Creator<ChinaCityBean>() {
        @Override
        public ChinaCityBean createFromParcel(Parcel source) {
            return new ChinaCityBean(source);
        }

        @Override
        public ChinaCityBean[] newArray(int size) {
            return new ChinaCityBean[size];
        }
    };
}

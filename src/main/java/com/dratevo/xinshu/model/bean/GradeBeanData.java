/*
 * Wraps a list of GradeBean under normal_user and parcels it as a typed list.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GradeBeanData implements Parcelable {
    public List<GradeBean> normal_user;

    public GradeBeanData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList omits each element's class name, so the read side must name the element
        // type; createTypedArrayList with GradeBean.CREATOR does that and builds the list itself.
        dest.writeTypedList(this.normal_user);
    }

    protected GradeBeanData(Parcel in) {
        this.normal_user = in.createTypedArrayList(GradeBean.CREATOR);
    }

    public static final Creator<GradeBeanData> CREATOR = new Creator<GradeBeanData>() {
        @Override
        public GradeBeanData createFromParcel(Parcel source) {
            return new GradeBeanData(source);
        }

        @Override
        public GradeBeanData[] newArray(int size) {
            return new GradeBeanData[size];
        }
    };
}

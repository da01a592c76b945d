/*
 * Holds a discount value and two integers, and parcels them as one double followed by two ints.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GradeBean implements Parcelable {
    public double discount;
    public int grade;
    public int sum;

    public GradeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.discount);
        dest.writeInt(this.grade);
        dest.writeInt(this.sum);
    }

    /**
     * Reads discount, grade and sum in the order writeToParcel wrote them; a double takes eight
     * bytes, so a mismatched order would shift both ints.
     */
    protected GradeBean(Parcel in) {
        this.discount = in.readDouble();
        this.grade = in.readInt();
        this.sum = in.readInt();
    }

    public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
        @Override
        public GradeBean createFromParcel(Parcel source) {
            return new GradeBean(source);
        }

        @Override
        public GradeBean[] newArray(int size) {
            return new GradeBean[size];
        }
    };
}

/*
 * Wraps a single count string so it can travel in a Parcel; the constructor reads back the one
 * string that writeToParcel writes.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailPayForCommentsBean implements Parcelable {

    /**
     * Kept as a String, so it crosses the Parcel as text and may come back null.
     */
    public String count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
    }

    public OrderDetailPayForCommentsBean() {
    }

    protected OrderDetailPayForCommentsBean(Parcel in) {
        this.count = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<OrderDetailPayForCommentsBean> CREATOR = new Creator<OrderDetailPayForCommentsBean>() {
        @Override
        public OrderDetailPayForCommentsBean createFromParcel(Parcel source) {
            return new OrderDetailPayForCommentsBean(source);
        }

        @Override
        public OrderDetailPayForCommentsBean[] newArray(int size) {
            return new OrderDetailPayForCommentsBean[size];
        }
    };
}

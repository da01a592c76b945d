/*
 * Carries no fields, so writeToParcel writes nothing and the Parcel constructor reads nothing.
 * Each unparcelled instance is a new empty object, and CREATOR builds these or arrays of them for
 * the platform.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBookReCommend implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
           }

    public OrderBookReCommend(){}

    protected OrderBookReCommend(Parcel in) {
           }

    public static final Creator<OrderBookReCommend> CREATOR = new Creator<OrderBookReCommend>() {
        @Override
        public OrderBookReCommend createFromParcel(Parcel source) {
            return new OrderBookReCommend(source);
        }

        @Override
        public OrderBookReCommend[] newArray(int size) {
            return new OrderBookReCommend[size];
        }
    };
}

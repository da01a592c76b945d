/*
 * Carries one order detail line through a Parcel as six values in a fixed order: a double, three
 * strings and two ints. The Parcel constructor reads them in exactly the order writeToParcel
 * writes them, and reordering or adding a field on only one side shifts every later read.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailsBean implements Parcelable{

    /**
     * Written with writeDouble, so a fractional amount comes back unchanged after the round trip.
     */
    public double discount;
    public String type;
    public String coupon_no;
    public String title;
    public int count;
    public int value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.discount);
        dest.writeString(this.type);
        dest.writeString(this.coupon_no);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeInt(this.value);
    }

    public OrderDetailsBean() {
    }

    protected OrderDetailsBean(Parcel in) {
        this.discount = in.readDouble();
        this.type = in.readString();
        this.coupon_no = in.readString();
        this.title = in.readString();
        this.count = in.readInt();
        this.value = in.readInt();
    }

    public static final Creator<OrderDetailsBean> CREATOR = new Creator<OrderDetailsBean>() {
        @Override
        public OrderDetailsBean createFromParcel(Parcel source) {
            return new OrderDetailsBean(source);
        }

        @Override
        public OrderDetailsBean[] newArray(int size) {
            return new OrderDetailsBean[size];
        }
    };
}

/*
 * Holds one delivery option as a value string, a title string and a check flag, and parcels those
 * three fields in that sequence.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDeliveryBean implements Parcelable {

    public String value;
    public String title;
    /**
     * Parcelled as byte 1 or 0. On read, any non-zero byte becomes true.
     */
    public boolean check;

    public OrderDeliveryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.title);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected OrderDeliveryBean(Parcel in) {
        this.value = in.readString();
        this.title = in.readString();
        this.check = in.readByte() != 0;
    }

    public static final Creator<OrderDeliveryBean> CREATOR = new Creator<OrderDeliveryBean>() {
        @Override
        public OrderDeliveryBean createFromParcel(Parcel source) {
            return new OrderDeliveryBean(source);
        }

        @Override
        public OrderDeliveryBean[] newArray(int size) {
            return new OrderDeliveryBean[size];
        }
    };
}

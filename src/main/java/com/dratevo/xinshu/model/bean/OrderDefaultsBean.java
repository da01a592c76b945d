/*
 * Holds two default string choices, delivery and binding, and passes them through a Parcel in that
 * sequence. OrderDetailPayBean nests it as its defaults field.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDefaultsBean implements Parcelable{

    public String delivery;
    public String binding;

    public OrderDefaultsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor: delivery first, then binding, or the two values swap
        // on read.
        dest.writeString(this.delivery);
        dest.writeString(this.binding);
    }

    protected OrderDefaultsBean(Parcel in) {
        this.delivery = in.readString();
        this.binding = in.readString();
    }

    public static final Creator<OrderDefaultsBean> CREATOR = new Creator<OrderDefaultsBean>() {
        @Override
        public OrderDefaultsBean createFromParcel(Parcel source) {
            return new OrderDefaultsBean(source);
        }

        @Override
        public OrderDefaultsBean[] newArray(int size) {
            return new OrderDefaultsBean[size];
        }
    };
}

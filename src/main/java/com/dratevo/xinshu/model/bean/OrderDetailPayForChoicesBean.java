/*
 * Holds two lists of OrderDeliveryBean entries and carries them through an Android Parcel.
 * writeToParcel and the Parcel constructor handle delivery first and binding second, because a
 * Parcel is read back in the same order it was written.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailPayForChoicesBean implements Parcelable {

    public List<OrderDeliveryBean> delivery;
    public List<OrderDeliveryBean> binding;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a length before the items, or -1 for a null list, so
        // createTypedArrayList can rebuild the same list or return null.
        dest.writeTypedList(this.delivery);
        dest.writeTypedList(this.binding);
    }

    public OrderDetailPayForChoicesBean() {
    }

    protected OrderDetailPayForChoicesBean(Parcel in) {
        this.delivery = in.createTypedArrayList(OrderDeliveryBean.CREATOR);
        this.binding = in.createTypedArrayList(OrderDeliveryBean.CREATOR);
    }

    public static final Creator<OrderDetailPayForChoicesBean> CREATOR = new Creator<OrderDetailPayForChoicesBean>() {
        @Override
        public OrderDetailPayForChoicesBean createFromParcel(Parcel source) {
            return new OrderDetailPayForChoicesBean(source);
        }

        @Override
        public OrderDetailPayForChoicesBean[] newArray(int size) {
            return new OrderDetailPayForChoicesBean[size];
        }
    };
}

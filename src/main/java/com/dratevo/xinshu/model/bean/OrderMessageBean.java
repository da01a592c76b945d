/*
 * Bundles a balance, a list of coupon activities, a shipping address and a pay-detail object so
 * they can pass through one Parcel together. Each nested Parcelable is written with its class
 * recorded and read back with that type's class loader. The coupon list goes as a typed list with
 * no per-item class, and all four values are read in the order they were written.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderMessageBean implements Parcelable {

    public BalanceBean balanceBean;
    public List<CouponsActivity> couponsActivities;
    public ShipAddressBean shipAddressBean;
    public OrderDetailPayBean orderDetailPayBean;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.balanceBean, flags);
        dest.writeTypedList(this.couponsActivities);
        dest.writeParcelable(this.shipAddressBean, flags);
        dest.writeParcelable(this.orderDetailPayBean, flags);
    }

    public OrderMessageBean() {
    }

    protected OrderMessageBean(Parcel in) {
        this.balanceBean = in.readParcelable(BalanceBean.class.getClassLoader());
        // The list carries no class names, so CouponsActivity.CREATOR must be supplied to build
        // each element; a list written as null comes back null.
        this.couponsActivities = in.createTypedArrayList(CouponsActivity.CREATOR);
        this.shipAddressBean = in.readParcelable(ShipAddressBean.class.getClassLoader());
        this.orderDetailPayBean = in.readParcelable(OrderDetailPayBean.class.getClassLoader());
    }

    public static final Creator<OrderMessageBean> CREATOR = new Creator<OrderMessageBean>() {
        @Override
        public OrderMessageBean createFromParcel(Parcel source) {
            return new OrderMessageBean(source);
        }

        @Override
        public OrderMessageBean[] newArray(int size) {
            return new OrderMessageBean[size];
        }
    };
}

/*
 * Holds a list of Order items with a count, an error code and a message, and moves them through a
 * Parcel. The order in the Parcel is count, list, errcode, errmsg, which differs from the field
 * declaration order. The constructor follows the Parcel order, not the declarations.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Orders implements Parcelable {

    public int count;
    public int errcode;
    public String errmsg;
    public List<Order> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.data);
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    public Orders() {
    }

    protected Orders(Parcel in) {
        this.count = in.readInt();
        // Order.CREATOR builds each element, and a list written as null comes back null.
        this.data = in.createTypedArrayList(Order.CREATOR);
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel source) {
            return new Orders(source);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };
}

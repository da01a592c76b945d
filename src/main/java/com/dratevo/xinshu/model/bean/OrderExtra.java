/*
 * Moves a boolean flag and an int price through a Parcel, writing the flag before the price and
 * reading them back in that same order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderExtra implements Parcelable {

    public boolean vme_video;
    public int vme_video_price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.vme_video ? (byte) 1 : (byte) 0);
        dest.writeInt(this.vme_video_price);
    }

    public OrderExtra() {
    }

    protected OrderExtra(Parcel in) {
        this.vme_video = in.readByte() != 0;
        this.vme_video_price = in.readInt();
    }

    public static final Creator<OrderExtra> CREATOR = new Creator<OrderExtra>() {
        @Override
        public OrderExtra createFromParcel(Parcel source) {
            return new OrderExtra(source);
        }

        @Override
        public OrderExtra[] newArray(int size) {
            return new OrderExtra[size];
        }
    };
}

/*
 * Holds a book cover's picture path, position strings, type and title texts. equals, hashCode and
 * both parcel methods cover the same nine fields, so a cover can be compared and carried inside an
 * OrderBook. writeToParcel and the Parcel constructor must keep one shared field sequence.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class OrderBookCover implements Parcelable {
    //封面路径
    public String pic;
    //可编辑性
    public boolean editable;
    /**
     * x and y are kept as strings exactly as assigned; nothing here parses them as numbers.
     */
    public String x;
    public String y;
    public String type;
    //微信书封面
    public String code_name;
    public String subtitle;
    public String name;
    public String title;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public OrderBookCover(){

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderBookCover)) {
            return false;
        }
        OrderBookCover that = (OrderBookCover) o;
        // Objects.equals lets a null field match a null field. editable is compared directly as a
        // primitive.
        return editable == that.editable && Objects.equals(pic, that.pic)
                && Objects.equals(x, that.x) && Objects.equals(y, that.y)
                && Objects.equals(type, that.type) && Objects.equals(code_name, that.code_name)
                && Objects.equals(subtitle, that.subtitle) && Objects.equals(name, that.name)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pic, x, y, type, editable, code_name, subtitle, name, title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this exact sequence by the Parcel constructor. editable travels as byte 1
        // or 0.
        dest.writeString(this.pic);
        dest.writeString(this.x);
        dest.writeString(this.y);
        dest.writeString(this.type);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeString(this.code_name);
        dest.writeString(this.subtitle);
        dest.writeString(this.name);
        dest.writeString(this.title);
    }

    protected OrderBookCover(Parcel in) {
        this.pic = in.readString();
        this.x = in.readString();
        this.y = in.readString();
        this.type = in.readString();
        this.editable = in.readByte() != 0;
        this.code_name = in.readString();
        this.subtitle = in.readString();
        this.name = in.readString();
        this.title = in.readString();
    }

    public static final Creator<OrderBookCover> CREATOR = new Creator<OrderBookCover>() {
        @Override
        public OrderBookCover createFromParcel(Parcel source) {
            return new OrderBookCover(source);
        }

        @Override
        public OrderBookCover[] newArray(int size) {
            return new OrderBookCover[size];
        }
    };
}

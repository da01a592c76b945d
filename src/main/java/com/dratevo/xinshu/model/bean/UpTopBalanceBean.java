/*
 * Describes one top-up option: an active flag, price and value as doubles, timestamps as strings
 * and an id. It also serves as a row in a multi-type list adapter through getItemType. The
 * list-only fields itemType and check are parcelled with the rest, so a copy passed between
 * screens keeps its row type and check flag.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UpTopBalanceBean implements Parcelable, MultiItemEntity {

    public boolean active;
    public String description;
    public String create_time;
    public String end_time;
    public long id;
    public double price;
    public String start_time;
    public String update_time;
    public double value;
    public int itemType;
    public boolean check;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.create_time);
        dest.writeString(this.end_time);
        // id is a long and needs writeLong and readLong as a pair. price and value likewise go
        // through writeDouble and readDouble, so their doubles survive without rounding.
        dest.writeLong(this.id);
        dest.writeDouble(this.price);
        dest.writeString(this.start_time);
        dest.writeString(this.update_time);
        dest.writeDouble(this.value);
        dest.writeInt(this.itemType);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    public UpTopBalanceBean() {
    }

    protected UpTopBalanceBean(Parcel in) {
        this.active = in.readByte() != 0;
        this.description = in.readString();
        this.create_time = in.readString();
        this.end_time = in.readString();
        this.id = in.readLong();
        this.price = in.readDouble();
        this.start_time = in.readString();
        this.update_time = in.readString();
        this.value = in.readDouble();
        this.itemType = in.readInt();
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UpTopBalanceBean> CREATOR = new Parcelable.Creator<UpTopBalanceBean>() {
        @Override
        public UpTopBalanceBean createFromParcel(Parcel source) {
            return new UpTopBalanceBean(source);
        }

        @Override
        public UpTopBalanceBean[] newArray(int size) {
            return new UpTopBalanceBean[size];
        }
    };


}

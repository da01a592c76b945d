/*
 * Holds one coupon record for display in a multi-type list and for passing through a Parcel. The
 * record has price, discount, string dates, flags, an id, counters and three lists. The view type
 * does not come from the data: getItemType returns whatever the caller stored in itemType, which
 * also round-trips through the Parcel. writeToParcel and the protected constructor share one fixed
 * order that differs from the declaration order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity implements Parcelable, MultiItemEntity {


    /**
     * binding : []
     * expire_at : null
     * type : 0
     * update_time : null
     * start_at : null
     * create_time : 2018-09-03 17:23:24
     * coupon_no : X9N0P2rW
     * name : fasfdsafsd
     * end_at : null
     * coupon_expire_at : 2018-10-25 17:23:24
     * coupon_expire_gap : 1
     * coupon_count : 13
     * price : 20.0
     * max_discount : 0.9
     * is_public : false
     * is_acticity : true
     * check : false
     */

    public int type;
    public String name;
    public String expire_at;
    public boolean is_acticity;
    public boolean get;
    public double max_discount;
    public List<Integer> binding;
    public List<String> publish_types;
    public List<String> products;
    public String update_time;
    public String start_at;
    public String create_time;
    public String coupon_no;
    public String end_at;
    public String coupon_expire_at;
    public double price;
    public boolean is_public;
    public boolean check;
    public int coupon_expire_gap;
    public long id;
    public int time;
    public int max_time;
    //列表项类型，由 getItemType 返回
    public int itemType;


    public CouponsActivity() {
    }

    /**
     * Sets only the six given fields. The lists stay null, the other flags false, the numbers 0
     * and itemType 0, so getItemType returns 0 until a caller changes it.
     */
    public CouponsActivity(double price, String name, String expire_at, boolean is_acticity, boolean get, double max_discount) {
        this.price = price;
        this.name = name;
        this.expire_at = expire_at;
        this.is_acticity = is_acticity;
        this.get = get;
        this.max_discount = max_discount;
    }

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
        // binding goes through writeList, which tags each element with its type. The two string
        // lists that follow use writeStringList instead.
        dest.writeList(this.binding);
        dest.writeStringList(this.publish_types);
        dest.writeStringList(this.products);
        dest.writeString(this.update_time);
        dest.writeString(this.expire_at);
        dest.writeString(this.start_at);
        dest.writeString(this.create_time);
        dest.writeString(this.coupon_no);
        dest.writeString(this.name);
        dest.writeString(this.end_at);
        dest.writeString(this.coupon_expire_at);
        dest.writeDouble(this.price);
        dest.writeDouble(this.max_discount);
        // The four booleans take one byte each, in the order is_public, is_acticity, check, get.
        // The constructor reads them in that same order.
        dest.writeByte(this.is_public ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_acticity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeByte(this.get ? (byte) 1 : (byte) 0);
        dest.writeInt(this.coupon_expire_gap);
        dest.writeInt(this.max_time);
        dest.writeInt(this.time);
        dest.writeInt(this.type);
        // itemType is parceled too, so a copy keeps the view type set on the original.
        dest.writeInt(this.itemType);
        // id is the only long and is written last, so it must be read last with readLong.
        dest.writeLong(this.id);
    }

    protected CouponsActivity(Parcel in) {
        // binding is never null after unparceling, because the list is created here and readList
        // only adds to it. Integer's class loader lets readList resolve the element values.
        this.binding = new ArrayList<Integer>();
        in.readList(this.binding, Integer.class.getClassLoader());
        // Unlike binding, these two lists come back null when they were written as null.
        this.publish_types = in.createStringArrayList();
        this.products = in.createStringArrayList();
        this.update_time = in.readString();
        this.expire_at = in.readString();
        this.start_at = in.readString();
        this.create_time = in.readString();
        this.coupon_no = in.readString();
        this.name = in.readString();
        this.end_at = in.readString();
        this.coupon_expire_at = in.readString();
        this.price = in.readDouble();
        this.max_discount = in.readDouble();
        this.is_public = in.readByte() != 0;
        this.is_acticity = in.readByte() != 0;
        this.check = in.readByte() != 0;
        this.get = in.readByte() != 0;
        this.coupon_expire_gap = in.readInt();
        this.max_time = in.readInt();
        this.time = in.readInt();
        this.type = in.readInt();
        this.itemType = in.readInt();
        this.id = in.readLong();
    }

    public static final Creator<CouponsActivity> CREATOR = new Creator<CouponsActivity>() {
        @Override
        public CouponsActivity createFromParcel(Parcel source) {
            return new CouponsActivity(source);
        }

        @Override
        public CouponsActivity[] newArray(int size) {
            return new CouponsActivity[size];
        }
    };
}

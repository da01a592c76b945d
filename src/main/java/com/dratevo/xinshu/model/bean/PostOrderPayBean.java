/*
 * Carries fourteen fields through a Parcel: nine strings, two booleans, one long and two ints.
 * Writing and reading both follow the declaration order field for field, mixing writeString,
 * writeByte, writeLong and writeInt calls. A mismatch at any position in either method shifts
 * every value after it, and a type mismatch there reads the wrong number of bytes.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PostOrderPayBean implements Parcelable {

    public String addr;
    public boolean alipay_in_weixin;
    public String binding;
    public long book_id;
    public String book_type;
    public String coupon_no;
    /**
     * An int rather than a boolean, written with writeInt, so any integer value survives the round
     * trip, not just 0 and 1.
     */
    public int is_mobile;
    public String note;
    public String pay_type;
    public String phone;
    public String ship_company;
    public boolean coated;
    public String consignee;
    public int count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addr);
        // Each boolean goes as one byte, 1 or 0, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte(this.alipay_in_weixin ? (byte) 1 : (byte) 0);
        dest.writeString(this.binding);
        // book_id is a long and takes writeLong; the constructor must read it with readLong at the
        // same position.
        dest.writeLong(this.book_id);
        dest.writeString(this.book_type);
        dest.writeString(this.coupon_no);
        dest.writeInt(this.is_mobile);
        dest.writeString(this.note);
        dest.writeString(this.pay_type);
        dest.writeString(this.phone);
        dest.writeString(this.ship_company);
        dest.writeByte(this.coated ? (byte) 1 : (byte) 0);
        dest.writeString(this.consignee);
        dest.writeInt(this.count);
    }

    public PostOrderPayBean() {
    }

    protected PostOrderPayBean(Parcel in) {
        this.addr = in.readString();
        this.alipay_in_weixin = in.readByte() != 0;
        this.binding = in.readString();
        this.book_id = in.readLong();
        this.book_type = in.readString();
        this.coupon_no = in.readString();
        this.is_mobile = in.readInt();
        this.note = in.readString();
        this.pay_type = in.readString();
        this.phone = in.readString();
        this.ship_company = in.readString();
        this.coated = in.readByte() != 0;
        this.consignee = in.readString();
        this.count = in.readInt();
    }

    public static final Creator<PostOrderPayBean> CREATOR = new Creator<PostOrderPayBean>() {
        @Override
        public PostOrderPayBean createFromParcel(Parcel source) {
            return new PostOrderPayBean(source);
        }

        @Override
        public PostOrderPayBean[] newArray(int size) {
            return new PostOrderPayBean[size];
        }
    };
}

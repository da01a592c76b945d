/*
 * Profile and earnings snapshot of one spokesman: identity strings, money amounts kept as strings,
 * fan and order counts as ints, and two flags. Its parcel order does not follow the field
 * declarations, so writeToParcel and the Parcel constructor are the only reference for the layout.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpokesManInfo implements Parcelable {
    public String openid;
    public String nickname;
    public String headimgurl;
    public boolean has_orders;
    public String history_redpacks_money;
    public String qr_ticket;
    public String fans_order_money;
    public int fans_count;
    public boolean subscribe;
    public int fans_order_count;
    public String avail_redpacks_money;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
        // headimgurl goes second and nickname sixth, after qr_ticket. The constructor reads the
        // same sequence, so reordering one side alone makes strings land in the wrong fields
        // without any error.
        dest.writeString(this.headimgurl);
        // Booleans travel as one byte, 1 for true and 0 for false. Reading treats any nonzero byte
        // as true.
        dest.writeByte(this.has_orders ? (byte) 1 : (byte) 0);
        dest.writeString(this.history_redpacks_money);
        dest.writeString(this.qr_ticket);
        dest.writeString(this.nickname);
        dest.writeString(this.fans_order_money);
        dest.writeInt(this.fans_count);
        dest.writeByte(this.subscribe ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fans_order_count);
        dest.writeString(this.avail_redpacks_money);
    }

    public SpokesManInfo() {
    }

    protected SpokesManInfo(Parcel in) {
        this.openid = in.readString();
        this.headimgurl = in.readString();
        this.has_orders = in.readByte() != 0;
        this.history_redpacks_money = in.readString();
        this.qr_ticket = in.readString();
        this.nickname = in.readString();
        this.fans_order_money = in.readString();
        this.fans_count = in.readInt();
        this.subscribe = in.readByte() != 0;
        this.fans_order_count = in.readInt();
        this.avail_redpacks_money = in.readString();
    }

    public static final Parcelable.Creator<SpokesManInfo> CREATOR = new Parcelable.Creator<SpokesManInfo>() {
        @Override
        public SpokesManInfo createFromParcel(Parcel source) {
            return new SpokesManInfo(source);
        }

        @Override
        public SpokesManInfo[] newArray(int size) {
            return new SpokesManInfo[size];
        }
    };
}

/*
 * Full user profile that can travel either as a Parcel or through Java serialization. Its parcel
 * layout follows the field declarations exactly: each boolean takes one byte, paid_money_sum is a
 * double, and grade and sex are ints. A new field has to be added to both writeToParcel and the
 * Parcel constructor, while default Java serialization includes it automatically.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable user profile with thirteen strings, three booleans, a double and two ints. Also
 * Serializable, as RedpackDetail holds one.
 */
public class UserInfo implements Parcelable, Serializable {
    public String user_type;
    public String weixin_id;
    public String xinshu_user_id;
    public String wxbook_user_id;
    public boolean subscribe;
    public String nickname;
    public String login_phone;
    public String headimgurl;
    public String language;
    public String city;
    public String country;
    public String unionid;
    public String province;
    public boolean is_agent;
    public boolean has_book;
    public double paid_money_sum;
    public int grade;
    public int sex;

    /**
     * Always 0, since no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_type);
        dest.writeString(this.weixin_id);
        dest.writeString(this.xinshu_user_id);
        dest.writeString(this.wxbook_user_id);
        // subscribe sits between the four id strings and nickname. The constructor reads its byte
        // at the same spot.
        dest.writeByte(this.subscribe ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickname);
        dest.writeString(this.login_phone);
        dest.writeString(this.headimgurl);
        dest.writeString(this.language);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.unionid);
        dest.writeString(this.province);
        // is_agent and has_book follow province back to back. On read, any nonzero byte becomes
        // true.
        dest.writeByte(this.is_agent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_book ? (byte) 1 : (byte) 0);
        // Written and read with the double calls, paid_money_sum keeps full precision; for
        // example, 12.5 comes back as 12.5.
        dest.writeDouble(this.paid_money_sum);
        // grade then sex. Both are ints, so swapping them on one side would not fail but would
        // exchange their values.
        dest.writeInt(this.grade);
        dest.writeInt(this.sex);
    }

    public UserInfo() {
    }

    /**
     * Used by CREATOR. It must read every field in the order writeToParcel wrote them.
     */
    protected UserInfo(Parcel in) {
        this.user_type = in.readString();
        this.weixin_id = in.readString();
        this.xinshu_user_id = in.readString();
        this.wxbook_user_id = in.readString();
        this.subscribe = in.readByte() != 0;
        this.nickname = in.readString();
        this.login_phone = in.readString();
        this.headimgurl = in.readString();
        this.language = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.unionid = in.readString();
        this.province = in.readString();
        this.is_agent = in.readByte() != 0;
        this.has_book = in.readByte() != 0;
        this.paid_money_sum = in.readDouble();
        this.grade = in.readInt();
        this.sex = in.readInt();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}

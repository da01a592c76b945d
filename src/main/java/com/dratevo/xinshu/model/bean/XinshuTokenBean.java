/*
 * Token response holding a nested XinshuToken, an error code and message, an expiry, the openid,
 * auth_token and user_type strings directly on the object, and a nested UserInfo. The Parcel
 * layout starts and ends with the nested objects, with the ints and strings between them.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XinshuTokenBean implements Parcelable {
    public XinshuToken data;
    public int errcode;
    public int expire_in;
    public String errmsg;
    public String openid;
    public String auth_token;
    public String user_type;
    public UserInfo user_info;

    public XinshuTokenBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects go through writeParcelable, which records their class so readParcelable
        // can rebuild them with the given class loader.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.errcode);
        // expire_in is an int written right after errcode. Both are ints, so their relative order
        // must match on read.
        dest.writeInt(this.expire_in);
        dest.writeString(this.errmsg);
        dest.writeString(this.openid);
        dest.writeString(this.auth_token);
        dest.writeString(this.user_type);
        dest.writeParcelable(this.user_info, flags);
    }

    protected XinshuTokenBean(Parcel in) {
        this.data = in.readParcelable(XinshuToken.class.getClassLoader());
        this.errcode = in.readInt();
        this.expire_in = in.readInt();
        this.errmsg = in.readString();
        this.openid = in.readString();
        this.auth_token = in.readString();
        this.user_type = in.readString();
        // user_info is read last, matching its position at the end of writeToParcel. If it was
        // written as null, it comes back null.
        this.user_info = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<XinshuTokenBean> CREATOR = new Parcelable.Creator<XinshuTokenBean>() {
        @Override
        public XinshuTokenBean createFromParcel(Parcel source) {
            return new XinshuTokenBean(source);
        }

        @Override
        public XinshuTokenBean[] newArray(int size) {
            return new XinshuTokenBean[size];
        }
    };
}

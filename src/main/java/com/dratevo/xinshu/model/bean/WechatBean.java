/*
 * Holds two strings, qrcode and xiaobian, alongside an errcode and errmsg. It parcels them in the
 * order string, string, int, string.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatBean implements Parcelable {

    public String qrcode;
    public String xiaobian;
    public int errcode;
    public String errmsg;

    public WechatBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qrcode);
        dest.writeString(this.xiaobian);
        // errcode is the only int in the layout. The constructor must call readInt at this exact
        // point to keep errmsg aligned.
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    protected WechatBean(Parcel in) {
        this.qrcode = in.readString();
        this.xiaobian = in.readString();
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Parcelable.Creator<WechatBean> CREATOR = new Parcelable.Creator<WechatBean>() {
        @Override
        public WechatBean createFromParcel(Parcel source) {
            return new WechatBean(source);
        }

        @Override
        public WechatBean[] newArray(int size) {
            return new WechatBean[size];
        }
    };
}

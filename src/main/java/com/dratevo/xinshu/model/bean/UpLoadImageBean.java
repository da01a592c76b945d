/*
 * Describes one uploaded image, with its storage names, URL, dimensions and metadata, plus an
 * error code and message in the same object. It moves across a Parcel as strings and ints in a
 * fixed order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLoadImageBean implements Parcelable {

    public String bucket;
    public String hash;
    public int height;
    public String hue;
    public String key;
    public int orientation;
    public String referrer;
    public String url;
    public int width;
    public int errcode;
    public String errmsg;

    public UpLoadImageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucket);
        dest.writeString(this.hash);
        // height is written before hue and key, while width comes after url. The constructor
        // mirrors this exact order. Both are ints, so moving one on one side only would not fail;
        // it would just put the wrong number in each field.
        dest.writeInt(this.height);
        dest.writeString(this.hue);
        dest.writeString(this.key);
        dest.writeInt(this.orientation);
        dest.writeString(this.referrer);
        dest.writeString(this.url);
        dest.writeInt(this.width);
        // A new bean has all its ints at 0, so an unset width, height, orientation or errcode
        // round-trips as 0, not as a missing value.
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    protected UpLoadImageBean(Parcel in) {
        this.bucket = in.readString();
        this.hash = in.readString();
        this.height = in.readInt();
        this.hue = in.readString();
        this.key = in.readString();
        this.orientation = in.readInt();
        this.referrer = in.readString();
        this.url = in.readString();
        this.width = in.readInt();
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Parcelable.Creator<UpLoadImageBean> CREATOR = new Parcelable.Creator<UpLoadImageBean>() {
        @Override
        public UpLoadImageBean createFromParcel(Parcel source) {
            return new UpLoadImageBean(source);
        }

        @Override
        public UpLoadImageBean[] newArray(int size) {
            return new UpLoadImageBean[size];
        }
    };
}

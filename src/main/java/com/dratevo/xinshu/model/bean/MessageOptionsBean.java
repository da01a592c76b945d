/*
 * Holds one boolean flag and parcels it as a single byte; MessageBean stores this bean in options.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageOptionsBean implements Parcelable {
    public boolean apns_production; // ios环境选择

    public MessageOptionsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0 and read back with a nonzero test, so a round trip keeps the flag's
        // value.
        dest.writeByte(this.apns_production ? (byte) 1 : (byte) 0);
    }

    protected MessageOptionsBean(Parcel in) {
        this.apns_production = in.readByte() != 0;
    }

    public static final Creator<MessageOptionsBean> CREATOR = new Creator<MessageOptionsBean>() {
        @Override
        public MessageOptionsBean createFromParcel(Parcel source) {
            return new MessageOptionsBean(source);
        }

        @Override
        public MessageOptionsBean[] newArray(int size) {
            return new MessageOptionsBean[size];
        }
    };
}

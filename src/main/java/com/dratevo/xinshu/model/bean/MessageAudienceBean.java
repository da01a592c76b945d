/*
 * Holds a single boolean and parcels it as one byte, 1 for true and 0 for false.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageAudienceBean implements Parcelable {
    public boolean all; // 推送目标：此处设置全员的推送话不需要填写其他字段

    public MessageAudienceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.all ? (byte) 1 : (byte) 0);
    }

    protected MessageAudienceBean(Parcel in) {
        // Any nonzero byte reads back as true, so only the exact 0 written for false gives false.
        this.all = in.readByte() != 0;
    }

    public static final Creator<MessageAudienceBean> CREATOR = new Creator<MessageAudienceBean>() {
        @Override
        public MessageAudienceBean createFromParcel(Parcel source) {
            return new MessageAudienceBean(source);
        }

        @Override
        public MessageAudienceBean[] newArray(int size) {
            return new MessageAudienceBean[size];
        }
    };
}

/*
 * Holds two strings, target_url and mid, and is the innermost bean of the message tree, stored as
 * extras in MessageAndroidBean.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageExtrasBean implements Parcelable {
    public String target_url; // 接收通知的目标地址
    public String mid;

    public MessageExtrasBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.target_url);
        dest.writeString(this.mid);
    }

    /**
     * Reads target_url then mid, matching writeToParcel. Because both are strings, swapping the
     * order on either side would silently exchange the two values.
     */
    protected MessageExtrasBean(Parcel in) {
        this.target_url = in.readString();
        this.mid = in.readString();
    }

    public static final Parcelable.Creator<MessageExtrasBean> CREATOR = new Parcelable.Creator<MessageExtrasBean>() {
        @Override
        public MessageExtrasBean createFromParcel(Parcel source) {
            return new MessageExtrasBean(source);
        }

        @Override
        public MessageExtrasBean[] newArray(int size) {
            return new MessageExtrasBean[size];
        }
    };
}

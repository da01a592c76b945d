/*
 * Holds a nested MessageExtrasBean plus alert and title strings, and is itself held by
 * MessageNotificationBean when a message is parcelled.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageAndroidBean implements Parcelable {
    public MessageExtrasBean extras;
    public String alert;
    public String title;

    public MessageAndroidBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the extras' own fields, so the reader
        // needs a class loader that can load MessageExtrasBean; the constructor supplies it.
        dest.writeParcelable(this.extras, flags);
        dest.writeString(this.alert);
        dest.writeString(this.title);
    }

    protected MessageAndroidBean(Parcel in) {
        this.extras = in.readParcelable(MessageExtrasBean.class.getClassLoader());
        this.alert = in.readString();
        this.title = in.readString();
    }

    public static final Creator<MessageAndroidBean> CREATOR = new Creator<MessageAndroidBean>() {
        @Override
        public MessageAndroidBean createFromParcel(Parcel source) {
            return new MessageAndroidBean(source);
        }

        @Override
        public MessageAndroidBean[] newArray(int size) {
            return new MessageAndroidBean[size];
        }
    };
}

/*
 * Holds one MessageAndroidBean, linking MessageBodyBean.notification to the Android-specific part
 * of the message tree.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageNotificationBean implements Parcelable {

    public MessageAndroidBean android;

    public MessageNotificationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested bean goes through writeParcelable, which writes its class name and then its
        // fields; the constructor resolves that name with MessageAndroidBean's class loader.
        dest.writeParcelable(this.android, flags);
    }

    protected MessageNotificationBean(Parcel in) {
        this.android = in.readParcelable(MessageAndroidBean.class.getClassLoader());
    }

    public static final Creator<MessageNotificationBean> CREATOR = new Creator<MessageNotificationBean>() {
        @Override
        public MessageNotificationBean createFromParcel(Parcel source) {
            return new MessageNotificationBean(source);
        }

        @Override
        public MessageNotificationBean[] newArray(int size) {
            return new MessageNotificationBean[size];
        }
    };
}

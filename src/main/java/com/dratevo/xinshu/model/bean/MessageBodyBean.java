/*
 * Holds one MessageNotificationBean and forms the second level of the tree rooted at MessageBean,
 * which stores it in body.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBodyBean implements Parcelable {

    public MessageNotificationBean notification; // 通知的内容

    public MessageBodyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name first, and the constructor reads it back with
        // MessageNotificationBean's loader; the flags are passed through unchanged.
        dest.writeParcelable(this.notification, flags);
    }

    protected MessageBodyBean(Parcel in) {
        this.notification = in.readParcelable(MessageNotificationBean.class.getClassLoader());
    }

    public static final Creator<MessageBodyBean> CREATOR = new Creator<MessageBodyBean>() {
        @Override
        public MessageBodyBean createFromParcel(Parcel source) {
            return new MessageBodyBean(source);
        }

        @Override
        public MessageBodyBean[] newArray(int size) {
            return new MessageBodyBean[size];
        }
    };
}

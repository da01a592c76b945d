/*
 * Roots a nested message tree: body holds notification, which holds the Android part, which holds
 * extras. Alongside sit options and audience beans and several string fields. Parcelling walks
 * that tree: each nested bean writes itself through writeParcelable and is read back with its own
 * class's loader.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBean implements Parcelable {
    public MessageBodyBean body;     // 消息正文
    public String sent_at;           // 指定发送的时间戳(毫秒)
    public String created_at;        // 创建 push 时间
    public String updated_at;        // 最近一次更新 push 时间
    public boolean deleted;            // 是否已删除
    public MessageOptionsBean options;
    public MessageAudienceBean audience; // 推送目标
    public String platform;          // 平台: "android" or "ios"
    public String id;                // push ID

    public MessageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * sent_at follows body, and deleted goes out as one byte between updated_at and options; the
     * constructor must read exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.sent_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.options, flags);
        dest.writeParcelable(this.audience, flags);
        dest.writeString(this.platform);
        dest.writeString(this.id);
    }

    protected MessageBean(Parcel in) {
        // Each nested read passes that bean's class loader, so the class name written by
        // writeParcelable can be resolved.
        this.body = in.readParcelable(MessageBodyBean.class.getClassLoader());
        this.sent_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted = in.readByte() != 0;
        this.options = in.readParcelable(MessageOptionsBean.class.getClassLoader());
        this.audience = in.readParcelable(MessageAudienceBean.class.getClassLoader());
        this.platform = in.readString();
        this.id = in.readString();
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}

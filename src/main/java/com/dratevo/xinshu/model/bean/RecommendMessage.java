/*
 * Holds five strings and an isChecked flag, and carries all six values through a Parcel in
 * declaration order. Equality and hashing use only the five strings, so two instances that differ
 * only in isChecked count as equal. Their hash codes also match, which keeps hash-based lookups
 * consistent when the flag changes.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RecommendMessage implements Parcelable {

    public String comment;
    public String create_time;
    public String headimgurl;
    public String nickname;
    public String openid;

    /**
     * Written and read as one byte, 1 or 0, after the five strings.
     */
    public boolean isChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment);
        dest.writeString(this.create_time);
        dest.writeString(this.headimgurl);
        dest.writeString(this.nickname);
        dest.writeString(this.openid);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public RecommendMessage() {
    }

    protected RecommendMessage(Parcel in) {
        this.comment = in.readString();
        this.create_time = in.readString();
        this.headimgurl = in.readString();
        this.nickname = in.readString();
        this.openid = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<RecommendMessage> CREATOR = new Creator<RecommendMessage>() {
        @Override
        public RecommendMessage createFromParcel(Parcel source) {
            return new RecommendMessage(source);
        }

        @Override
        public RecommendMessage[] newArray(int size) {
            return new RecommendMessage[size];
        }
    };

    /**
     * Compares the five string fields with Objects.equals, which treats two nulls as equal. A null
     * argument or an object of another type fails the instanceof test and gives false. For
     * example, two messages with the same comment, create_time, headimgurl, nickname and openid,
     * one with isChecked true and the other false, return true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecommendMessage)) {
            return false;
        }
        RecommendMessage that = (RecommendMessage) o;
        return Objects.equals(comment, that.comment) &&
                Objects.equals(create_time, that.create_time) &&
                Objects.equals(headimgurl, that.headimgurl) &&
                Objects.equals(nickname, that.nickname) &&
                Objects.equals(openid, that.openid);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields. isChecked is left out, as equals does not compare it.
        return Objects.hash(comment, create_time, headimgurl, nickname, openid);
    }
}

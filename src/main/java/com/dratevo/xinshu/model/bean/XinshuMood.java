/*
 * One mood entry with text, source, id, a new-flag, a time and optional pictures, usable as a
 * multi-type list row. Time is kept in seconds internally but exposed in milliseconds through
 * getTime and setTime. The Parcel carries the raw seconds.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class XinshuMood implements Parcelable , MultiItemEntity {
    public String source;
    public String text;
    public String id;
    public boolean isNew;
    // 秒级时间戳
    private long time;
    public List<ImageBean> pics;

    public XinshuMood() {
    }

    /**
     * Converts the stored seconds to milliseconds: a stored 1500000000 returns 1500000000000.
     */
    public long getTime() {
        return time * 1000;
    }

    /**
     * Expects milliseconds and truncates to whole seconds. For example, setTime(1500) stores 1, so
     * getTime then returns 1000 and the 500 ms are lost.
     */
    public void setTime(long time) {
        this.time = time / 1000;
    }

    @Override
    public int getItemType() {
        // Row type 0 means no pictures, whether pics is null or empty. Any picture gives type 1.
        if (pics == null || pics.isEmpty()){
            return 0;
        }
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.text);
        dest.writeString(this.id);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        // Writes the raw seconds field rather than getTime(), so a round trip keeps the value
        // unchanged.
        dest.writeLong(this.time);
        // writeTypedList marks a null list, so createTypedArrayList gives null back, while an
        // empty list comes back empty. getItemType returns 0 in both cases.
        dest.writeTypedList(this.pics);
    }

    protected XinshuMood(Parcel in) {
        this.source = in.readString();
        this.text = in.readString();
        this.id = in.readString();
        this.isNew = in.readByte() != 0;
        this.time = in.readLong();
        this.pics = in.createTypedArrayList(ImageBean.CREATOR);
    }

    public static final Creator<XinshuMood> CREATOR = new Creator<XinshuMood>() {
        @Override
        public XinshuMood createFromParcel(Parcel source) {
            return new XinshuMood(source);
        }

        @Override
        public XinshuMood[] newArray(int size) {
            return new XinshuMood[size];
        }
    };
}

/*
 * Holds a text entry with source, id, time and an optional list of ImageBean pictures. It parcels
 * itself and reports a view type to a multi-type list adapter.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewXinshuMood implements Parcelable, MultiItemEntity {
    public String source;
    public String text;

    // 唯一标识
    public String id;

    public String time;

    public List<ImageBean> pics;

    /**
     * Returns 1 when pics is non-null and has at least one picture, else 0. For example, three
     * pictures give 1, while null or an empty list give 0.
     */
    @Override
    public int getItemType() {
        return pics != null && !pics.isEmpty() ? 1 : 0;
    }

    public NewXinshuMood() {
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
        dest.writeString(this.time);
        // Pictures use writeTypedList, paired with createTypedArrayList and ImageBean.CREATOR on
        // the read side.
        dest.writeTypedList(this.pics);
    }

    protected NewXinshuMood(Parcel in) {
        this.source = in.readString();
        this.text = in.readString();
        this.id = in.readString();
        this.time = in.readString();
        this.pics = in.createTypedArrayList(ImageBean.CREATOR);
    }

    public static final Creator<NewXinshuMood> CREATOR = new Creator<NewXinshuMood>() {
        @Override
        public NewXinshuMood createFromParcel(Parcel source) {
            return new NewXinshuMood(source);
        }

        @Override
        public NewXinshuMood[] newArray(int size) {
            return new NewXinshuMood[size];
        }
    };
}

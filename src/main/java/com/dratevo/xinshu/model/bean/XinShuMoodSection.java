/*
 * Wraps a XinshuMood with an explicit itemType so a multi-type list adapter can show it as a row,
 * and parcels both. The section's itemType is set by the caller. It is independent of the mood's
 * own getItemType, which depends on whether the mood has pictures.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class XinShuMoodSection implements MultiItemEntity, Parcelable {
    public int itemType;
    public XinshuMood xinshuMood;

    /**
     * The only public way to build one. There is no empty constructor, so callers supply the row
     * type and the mood up front; nothing here checks the mood for null.
     */
    public XinShuMoodSection(int itemType, XinshuMood xinshuMood) {
        this.itemType = itemType;
        this.xinshuMood = xinshuMood;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeParcelable(this.xinshuMood, flags);
    }

    protected XinShuMoodSection(Parcel in) {
        this.itemType = in.readInt();
        // The mood's class loader lets the nested XinshuMood, and through it its ImageBean list,
        // be rebuilt.
        this.xinshuMood = in.readParcelable(XinshuMood.class.getClassLoader());
    }

    public static final Creator<XinShuMoodSection> CREATOR = new Creator<XinShuMoodSection>() {
        @Override
        public XinShuMoodSection createFromParcel(Parcel source) {
            return new XinShuMoodSection(source);
        }

        @Override
        public XinShuMoodSection[] newArray(int size) {
            return new XinShuMoodSection[size];
        }
    };
}

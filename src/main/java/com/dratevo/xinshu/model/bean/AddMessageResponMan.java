/*
 * Parcelable message holding text, its images, an editable flag, an id and a time; writeToParcel
 * and the Parcel constructor must use the same field order, since a Parcel stores no field names.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddMessageResponMan implements Parcelable {
    public List<ImageBean> pics;
    public String text;
    public boolean enable_edit;
    public long id;
    public long time;


    public AddMessageResponMan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Images go out as a typed list and come back through ImageBean.CREATOR; a null list reads
        // back as null.
        dest.writeTypedList(this.pics);
        dest.writeString(this.text);
        // Written as byte 1 or 0; any non-zero byte reads back as true.
        dest.writeByte(this.enable_edit ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeLong(this.time);
    }

    protected AddMessageResponMan(Parcel in) {
        this.pics = in.createTypedArrayList(ImageBean.CREATOR);
        this.text = in.readString();
        this.enable_edit = in.readByte() != 0;
        this.id = in.readLong();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<AddMessageResponMan> CREATOR = new Parcelable.Creator<AddMessageResponMan>() {
        @Override
        public AddMessageResponMan createFromParcel(Parcel source) {
            return new AddMessageResponMan(source);
        }

        @Override
        public AddMessageResponMan[] newArray(int size) {
            return new AddMessageResponMan[size];
        }
    };
}

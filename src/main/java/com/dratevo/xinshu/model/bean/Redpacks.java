/*
 * Holds a list of RedpackDetail records with an error code, total_count, count and an error
 * message, and moves them through a Parcel. The list is written first, then errcode, total_count,
 * count and errmsg, and the constructor reads them back in that order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Redpacks implements Parcelable {

    public int errcode;
    public int total_count;
    public int count;
    public String errmsg;
    public List<RedpackDetail> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its runtime type; RedpackDetail is Serializable
        // rather than Parcelable, so its entries go through Java serialization.
        dest.writeList(this.data);
        dest.writeInt(this.errcode);
        dest.writeInt(this.total_count);
        dest.writeInt(this.count);
        dest.writeString(this.errmsg);
    }

    public Redpacks() {
    }

    protected Redpacks(Parcel in) {
        // readList adds into an existing list, so one is created first; the class loader lets the
        // serialized RedpackDetail objects be resolved.
        this.data = new ArrayList<RedpackDetail>();
        in.readList(this.data, RedpackDetail.class.getClassLoader());
        this.errcode = in.readInt();
        this.total_count = in.readInt();
        this.count = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Creator<Redpacks> CREATOR = new Creator<Redpacks>() {
        @Override
        public Redpacks createFromParcel(Parcel source) {
            return new Redpacks(source);
        }

        @Override
        public Redpacks[] newArray(int size) {
            return new Redpacks[size];
        }
    };
}

/*
 * Holds a page of fan entries with two counts and an error code and message, and parcels them in
 * the order count, total_count, data, errcode, errmsg.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FansInfo  implements Parcelable {
    public int count;
    public int total_count;
    public List<FansDetail> data;
    public int errcode;
    public String errmsg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.total_count);
        // writeList tags each element by its type. FansDetail is not Parcelable, so each entry
        // goes through Java serialization, and the reader needs FansDetail's class loader to
        // rebuild the entries.
        dest.writeList(this.data);
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    public FansInfo() {
    }

    protected FansInfo(Parcel in) {
        this.count = in.readInt();
        this.total_count = in.readInt();
        this.data = new ArrayList<FansDetail>();
        in.readList(this.data, FansDetail.class.getClassLoader());
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Creator<FansInfo> CREATOR = new Creator<FansInfo>() {
        @Override
        public FansInfo createFromParcel(Parcel source) {
            return new FansInfo(source);
        }

        @Override
        public FansInfo[] newArray(int size) {
            return new FansInfo[size];
        }
    };
}

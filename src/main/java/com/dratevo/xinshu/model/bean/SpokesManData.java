/*
 * Carries a SpokesManInfo under data together with errcode and errmsg. It parcels exactly like
 * SpokesMan: the nested object first, then the int, then the string. The two classes differ only
 * in the field name.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpokesManData implements Parcelable {
    public SpokesManInfo data;
    public int errcode;
    public String errmsg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed down so the nested SpokesManInfo writes itself with the same parcelling
        // flags as its holder.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    public SpokesManData() {
    }

    protected SpokesManData(Parcel in) {
        // Reads in the order writeToParcel wrote: the nested info, then errcode, then errmsg.
        this.data = in.readParcelable(SpokesManInfo.class.getClassLoader());
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Parcelable.Creator<SpokesManData> CREATOR = new Parcelable.Creator<SpokesManData>() {
        @Override
        public SpokesManData createFromParcel(Parcel source) {
            return new SpokesManData(source);
        }

        @Override
        public SpokesManData[] newArray(int size) {
            return new SpokesManData[size];
        }
    };
}

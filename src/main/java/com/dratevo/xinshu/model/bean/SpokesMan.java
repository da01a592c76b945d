/*
 * Wraps one SpokesManInfo with an error code and message, and parcels them in a fixed order: the
 * nested parcelable, then an int, then a string.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpokesMan implements Parcelable {
    public SpokesManInfo info;
    public int errcode;
    public String errmsg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    public SpokesMan() {
    }

    protected SpokesMan(Parcel in) {
        // Passing SpokesManInfo's class loader lets the nested object's class be found when
        // unparcelling. An info written as null by writeParcelable comes back as null.
        this.info = in.readParcelable(SpokesManInfo.class.getClassLoader());
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Parcelable.Creator<SpokesMan> CREATOR = new Parcelable.Creator<SpokesMan>() {
        @Override
        public SpokesMan createFromParcel(Parcel source) {
            return new SpokesMan(source);
        }

        @Override
        public SpokesMan[] newArray(int size) {
            return new SpokesMan[size];
        }
    };
}

/*
 * Holds a list of RecommendMessage entries with count, total_count, an error code and a message,
 * and moves them through a Parcel. The three ints go first, then the list, then errmsg. The
 * constructor reads in this same order, which differs from the order of the field declarations.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendBean implements Parcelable {

    public int count;
    public int total_count;
    public int errcode;
    public String errmsg;
    public List<RecommendMessage> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.total_count);
        dest.writeInt(this.errcode);
        dest.writeTypedList(this.data);
        dest.writeString(this.errmsg);
    }

    public RecommendBean() {
    }

    protected RecommendBean(Parcel in) {
        this.count = in.readInt();
        this.total_count = in.readInt();
        this.errcode = in.readInt();
        // RecommendMessage.CREATOR rebuilds each entry, including its isChecked flag; a list
        // written as null, marked -1, comes back null.
        this.data = in.createTypedArrayList(RecommendMessage.CREATOR);
        this.errmsg = in.readString();
    }

    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel source) {
            return new RecommendBean(source);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };
}

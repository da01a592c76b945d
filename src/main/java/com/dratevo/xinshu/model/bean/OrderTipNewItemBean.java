/*
 * Passes a category and content string pair through a Parcel, category first and content second on
 * both the write and the read side.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTipNewItemBean implements Parcelable {

    public String category;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.content);
    }

    public OrderTipNewItemBean() {
    }

    /**
     * readString returns null wherever a null string was written, so either field can come back
     * null.
     */
    protected OrderTipNewItemBean(Parcel in) {
        this.category = in.readString();
        this.content = in.readString();
    }

    public static final Creator<OrderTipNewItemBean> CREATOR = new Creator<OrderTipNewItemBean>() {
        @Override
        public OrderTipNewItemBean createFromParcel(Parcel source) {
            return new OrderTipNewItemBean(source);
        }

        @Override
        public OrderTipNewItemBean[] newArray(int size) {
            return new OrderTipNewItemBean[size];
        }
    };
}

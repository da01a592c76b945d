/*
 * Holds three strings and an int type, and parcels them as category, tax_number, title, type.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean implements Parcelable {
    public String category;
    public String tax_number;
    public String title;
    public int type;

    public InvoiceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.tax_number);
        dest.writeString(this.title);
        dest.writeInt(this.type);
    }

    /**
     * Reads back in the write order: three strings, then one int. Reading type before the strings
     * would take part of a string's data as the int.
     */
    protected InvoiceBean(Parcel in) {
        this.category = in.readString();
        this.tax_number = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel source) {
            return new InvoiceBean(source);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };
}

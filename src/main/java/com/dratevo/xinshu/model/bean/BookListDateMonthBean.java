/*
 * Holds one month string and a checked selection flag. It can be sorted by month number and passed
 * through a Parcel.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从产品获取的全部小舒书籍 按照年月 排序整理好的数据
 */

public class BookListDateMonthBean implements Parcelable, Comparable<BookListDateMonthBean> {

    public String months;
    public boolean checked;

    public BookListDateMonthBean() {
    }


    /**
     * Compares numeric values, not text, so "5" sorts before "12" even though "5" follows "12" as
     * a string. Math.abs makes "-3" and "3" compare equal, and a null or non-numeric month throws
     * NumberFormatException.
     */
    @Override
    public int compareTo(BookListDateMonthBean another) {
        //比较月份
        return Math.abs(Integer.parseInt(this.months)) - Math.abs(Integer.parseInt(another.months));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.months);
        // The flag is stored as one byte, 1 or 0. The constructor reads back true for any nonzero
        // byte.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected BookListDateMonthBean(Parcel in) {
        this.months = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<BookListDateMonthBean> CREATOR = new Creator<BookListDateMonthBean>() {
        @Override
        public BookListDateMonthBean createFromParcel(Parcel source) {
            return new BookListDateMonthBean(source);
        }

        @Override
        public BookListDateMonthBean[] newArray(int size) {
            return new BookListDateMonthBean[size];
        }
    };
}

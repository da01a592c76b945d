/*
 * Groups one year's month entries, sorts by year and crosses Parcels with the months list first
 * and the year after it.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 从产品获取的全部小舒书籍 按照年月 排序整理好的数据
 */

public class BookListDateBean implements Parcelable, Comparable<BookListDateBean> {

    public String year;
    public List<BookListDateMonthBean> months;

    public BookListDateBean() {
    }

    /**
     * Parses both year strings as ints and subtracts them, so "2017" against "2018" gives -1 and
     * sorts first. A null or non-numeric year throws NumberFormatException out of the sort.
     */
    @Override
    public int compareTo(BookListDateBean another) {
        //按年份升序比较
        return Integer.parseInt(this.year) - Integer.parseInt(another.year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.months);
        dest.writeString(this.year);
    }

    /**
     * Mirrors writeToParcel: the months list first, then the year string.
     */
    protected BookListDateBean(Parcel in) {
        this.months = in.createTypedArrayList(BookListDateMonthBean.CREATOR);
        this.year = in.readString();
    }

    public static final Creator<BookListDateBean> CREATOR = new Creator<BookListDateBean>() {
        @Override
        public BookListDateBean createFromParcel(Parcel source) {
            return new BookListDateBean(source);
        }

        @Override
        public BookListDateBean[] newArray(int size) {
            return new BookListDateBean[size];
        }
    };
}

/*
 * Carries one month's book listing across Android Parcels so it can travel between components, for
 * example in an Intent or a Bundle. It holds the count and total, the month string, the item list
 * and the errcode and errmsg pair. writeToParcel and the protected Parcel constructor are a
 * matched pair that must keep the same field order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 依据月份  查询的本月中小舒书籍列表
 */

public class BookForMonthListBean implements Parcelable {

    /**
     * count : 1
     * total : 1
     * month : 1
     * items : [{"status":"closed","code":"XS20180523001040","book_type":"maoyan","year":2018,"title":"xs001","id":3,"pages":4,"create_at":"2018-05-22T16:10:40.000+08:00","month":5,"lessons":[]}]
     * errcode : 0
     * errmsg : null
     */

    public int count;
    public int total;
    public String month;
    public int errcode;
    public String errmsg;
    public List<BookForMonthItemBean> items;

    public BookForMonthListBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.total);
        dest.writeString(this.month);
        // items is written as a typed list, so each BookForMonthItemBean writes itself. The
        // constructor rebuilds the list with that class's CREATOR, so both sides must use the same
        // element type.
        dest.writeTypedList(this.items);
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side shifts
     * every later read.
     */
    protected BookForMonthListBean(Parcel in) {
        this.count = in.readInt();
        this.total = in.readInt();
        this.month = in.readString();
        this.items = in.createTypedArrayList(BookForMonthItemBean.CREATOR);
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookForMonthListBean> CREATOR = new Creator<BookForMonthListBean>() {
        @Override
        public BookForMonthListBean createFromParcel(Parcel source) {
            return new BookForMonthListBean(source);
        }

        @Override
        public BookForMonthListBean[] newArray(int size) {
            return new BookForMonthListBean[size];
        }
    };
}

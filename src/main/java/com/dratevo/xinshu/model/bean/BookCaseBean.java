/*
 * Parcelable response holding an error code and message, an openid, a list of OrderBook and a user
 * id.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookCaseBean implements Parcelable {

  public int errcode;
  public String errmsg;
  public String openid;
  public List<OrderBook> books;
  public long xinshu_user_id;
  public BookCaseBean() {
  }

  /**
   * Write order must match the Parcel constructor below, field for field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.errcode);
    dest.writeString(this.errmsg);
    dest.writeString(this.openid);
    // Books round-trip through OrderBook.CREATOR; a null list is written as such and read back as
    // null.
    dest.writeTypedList(this.books);
    dest.writeLong(this.xinshu_user_id);
  }

  protected BookCaseBean(Parcel in) {
    this.errcode = in.readInt();
    this.errmsg = in.readString();
    this.openid = in.readString();
    this.books = in.createTypedArrayList(OrderBook.CREATOR);
    this.xinshu_user_id = in.readLong();
  }

  /**
   * Creator used to rebuild instances and arrays from a Parcel; describeContents returns 0, as no
   * file descriptors are written.
   */
  public static final Creator<BookCaseBean> CREATOR = new Creator<BookCaseBean>() {
    @Override
    public BookCaseBean createFromParcel(Parcel source) {
      return new BookCaseBean(source);
    }

    @Override
    public BookCaseBean[] newArray(int size) {
      return new BookCaseBean[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

}

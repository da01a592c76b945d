/*
 * Holds the data for one bookcase entry and lets it pass between Android components as a Parcel.
 * getItemType returns addType, so a multi-item list adapter can choose a layout for each entry.
 * The Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookCaseItemBean implements Parcelable, MultiItemEntity {

  public String title;
  public String source_type_id;
  public String type;
  public String book_type;
  public String author;
  public int pages;
  public String id;
  public String weixin_id;
  public String uid;
  public String uin;
  public String source_id;
  public String aid;
  public CoverBean cover;
  public boolean need_republish;
  public boolean need_upgrade;
  public boolean checked;
  public boolean isNull;
  /**
   * addType is also the view type that getItemType reports, so entries with different values are
   * drawn with different item layouts.
   */
  public int addType;

  @Override public int getItemType() {
    return addType;
  }

  public BookCaseItemBean() {
  }

  // First non-empty of weixin_id, uid, uin, source_id, aid; empty string if none is set.
  public String getThreeParameter() {
    if (!TextUtils.isEmpty(weixin_id)) {
      return weixin_id;
    }
    if (!TextUtils.isEmpty(uid)) {
      return uid;
    }
    if (!TextUtils.isEmpty(uin)) {
      return uin;
    }
    if (!TextUtils.isEmpty(source_id)) {
      return source_id;
    }
    if (!TextUtils.isEmpty(aid)) {
      return aid;
    }
    return "";
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order is a contract with the Parcel constructor. Any field added or moved must
   * change at the same position in both methods, or every later field is read into the wrong
   * member.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeString(this.source_type_id);
    dest.writeString(this.type);
    dest.writeString(this.book_type);
    dest.writeString(this.author);
    dest.writeInt(this.pages);
    dest.writeString(this.id);
    dest.writeString(this.weixin_id);
    dest.writeString(this.uid);
    dest.writeString(this.uin);
    dest.writeString(this.source_id);
    dest.writeString(this.aid);
    dest.writeParcelable(this.cover, flags);
    // Each boolean goes out as one byte, 1 for true and 0 for false. The reader treats any nonzero
    // byte as true.
    dest.writeByte(this.need_republish ? (byte) 1 : (byte) 0);
    dest.writeByte(this.need_upgrade ? (byte) 1 : (byte) 0);
    dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isNull ? (byte) 1 : (byte) 0);
    dest.writeInt(this.addType);
  }

  protected BookCaseItemBean(Parcel in) {
    this.title = in.readString();
    this.source_type_id = in.readString();
    this.type = in.readString();
    this.book_type = in.readString();
    this.author = in.readString();
    this.pages = in.readInt();
    this.id = in.readString();
    this.weixin_id = in.readString();
    this.uid = in.readString();
    this.uin = in.readString();
    this.source_id = in.readString();
    this.aid = in.readString();
    // CoverBean's class loader is passed so the nested parcelable can be rebuilt in the receiving
    // component.
    this.cover = in.readParcelable(CoverBean.class.getClassLoader());
    this.need_republish = in.readByte() != 0;
    this.need_upgrade = in.readByte() != 0;
    this.checked = in.readByte() != 0;
    this.isNull = in.readByte() != 0;
    this.addType = in.readInt();
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild single instances and arrays from
   * a Parcel.
   */
  public static final Creator<BookCaseItemBean> CREATOR = new Creator<BookCaseItemBean>() {
    @Override public BookCaseItemBean createFromParcel(Parcel source) {
      return new BookCaseItemBean(source);
    }

    @Override public BookCaseItemBean[] newArray(int size) {
      return new BookCaseItemBean[size];
    }
  };
}

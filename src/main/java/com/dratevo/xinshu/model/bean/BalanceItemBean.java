/*
 * Parcelable record of an amount, an integer category, an id, an openid, an order id, a paid
 * amount and two time strings.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceItemBean implements Parcelable {

    public double amount;
    public int category;
    public String create_time;
    public long id;
    public String openid;
    public String order_id;
    public double paid_money;
    public String update_time;

  public BalanceItemBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Types must match the Parcel constructor slot by slot: double, int, string, long, string,
    // string, double, string. Reading id as an int there, for example, would misread every field
    // after it.
    dest.writeDouble(this.amount);
    dest.writeInt(this.category);
    dest.writeString(this.create_time);
    dest.writeLong(this.id);
    dest.writeString(this.openid);
    dest.writeString(this.order_id);
    dest.writeDouble(this.paid_money);
    dest.writeString(this.update_time);
  }

  protected BalanceItemBean(Parcel in) {
    this.amount = in.readDouble();
    this.category = in.readInt();
    this.create_time = in.readString();
    this.id = in.readLong();
    this.openid = in.readString();
    this.order_id = in.readString();
    this.paid_money = in.readDouble();
    this.update_time = in.readString();
  }

  /**
   * Creator used to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<BalanceItemBean> CREATOR = new Creator<BalanceItemBean>() {
    @Override
    public BalanceItemBean createFromParcel(Parcel source) {
      return new BalanceItemBean(source);
    }

    @Override
    public BalanceItemBean[] newArray(int size) {
      return new BalanceItemBean[size];
    }
  };
}

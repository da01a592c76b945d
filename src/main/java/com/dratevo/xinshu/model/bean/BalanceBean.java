/*
 * Parcelable record of a balance with its id, openid, and creation and update times kept as
 * strings.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceBean implements Parcelable {

    public double balance;
    public String create_time;
    public String update_time;
    public int id;
    public String openid;

  public BalanceBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written in declared order, and the Parcel constructor reads back in the same order; changing
    // one side alone shifts every later field.
    dest.writeDouble(this.balance);
    dest.writeString(this.create_time);
    dest.writeString(this.update_time);
    dest.writeInt(this.id);
    dest.writeString(this.openid);
  }

  protected BalanceBean(Parcel in) {
    this.balance = in.readDouble();
    this.create_time = in.readString();
    this.update_time = in.readString();
    this.id = in.readInt();
    this.openid = in.readString();
  }

  /**
   * Lets the platform rebuild single instances and arrays from a Parcel.
   */
  public static final Creator<BalanceBean> CREATOR = new Creator<BalanceBean>() {
    @Override
    public BalanceBean createFromParcel(Parcel source) {
      return new BalanceBean(source);
    }

    @Override
    public BalanceBean[] newArray(int size) {
      return new BalanceBean[size];
    }
  };
}

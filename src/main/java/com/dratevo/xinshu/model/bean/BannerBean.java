/*
 * Parcelable pair of strings, a picture and a url, written and read back in that order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {

    public String pic;
    public String url;

  public BannerBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.pic);
    dest.writeString(this.url);
  }

  protected BannerBean(Parcel in) {
    this.pic = in.readString();
    this.url = in.readString();
  }

  /**
   * BannerListBean reads its banner list through this creator, so it must stay public and static.
   */
  public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
    @Override
    public BannerBean createFromParcel(Parcel source) {
      return new BannerBean(source);
    }

    @Override
    public BannerBean[] newArray(int size) {
      return new BannerBean[size];
    }
  };
}

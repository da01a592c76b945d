/*
 * Parcelable holder of a BannerBean list and one PosterBean, each parcelled through its own type.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BannerListBean implements Parcelable {

  public List<BannerBean> banners;
  public PosterBean poster;

  public BannerListBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The list is written without class names and rebuilt by BannerBean.CREATOR.
    dest.writeTypedList(this.banners);
    // writeParcelable stores the poster's class name, so reading it back needs a class loader that
    // can load PosterBean.
    dest.writeParcelable(this.poster, flags);
  }

  protected BannerListBean(Parcel in) {
    this.banners = in.createTypedArrayList(BannerBean.CREATOR);
    this.poster = in.readParcelable(PosterBean.class.getClassLoader());
  }

  public static final Creator<BannerListBean> CREATOR = new Creator<BannerListBean>() {
    @Override
    public BannerListBean createFromParcel(Parcel source) {
      return new BannerListBean(source);
    }

    @Override
    public BannerListBean[] newArray(int size) {
      return new BannerListBean[size];
    }
  };
}

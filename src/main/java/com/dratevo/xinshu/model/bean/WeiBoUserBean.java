/*
 * Account profile with a token, description, image URL, screen name, uid and update time as
 * strings, plus three counters as ints. It moves between components as a Parcel in declaration
 * order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeiBoUserBean implements Parcelable {

    public String access_token;
    public String description;
    public int fans;
    public int follows;
    public int weibos;
    public String headimgurl;
    public String screen_name;
    public String uid;
    public String update_time;

    public WeiBoUserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
        dest.writeString(this.description);
        // fans, follows and weibos are three consecutive ints. Because they share a type, swapping
        // their order on one side alone produces no error, only exchanged counts.
        dest.writeInt(this.fans);
        dest.writeInt(this.follows);
        dest.writeInt(this.weibos);
        dest.writeString(this.headimgurl);
        dest.writeString(this.screen_name);
        dest.writeString(this.uid);
        dest.writeString(this.update_time);
    }

    /**
     * Reads strings and ints back in exactly the write order. A string left unset stays null after
     * the round trip.
     */
    protected WeiBoUserBean(Parcel in) {
        this.access_token = in.readString();
        this.description = in.readString();
        this.fans = in.readInt();
        this.follows = in.readInt();
        this.weibos = in.readInt();
        this.headimgurl = in.readString();
        this.screen_name = in.readString();
        this.uid = in.readString();
        this.update_time = in.readString();
    }

    public static final Parcelable.Creator<WeiBoUserBean> CREATOR = new Parcelable.Creator<WeiBoUserBean>() {
        @Override
        public WeiBoUserBean createFromParcel(Parcel source) {
            return new WeiBoUserBean(source);
        }

        @Override
        public WeiBoUserBean[] newArray(int size) {
            return new WeiBoUserBean[size];
        }
    };


}

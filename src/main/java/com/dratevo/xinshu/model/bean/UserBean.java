/*
 * Minimal user record parcelled in declaration order: avatar and openid as strings, id as a long,
 * name as a string and role as an int.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {
    public String avatar;
    public String openid;
    public long id;
    public String name;
    public int role;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.openid);
        // id must be read back with readLong. Reading it with a narrower width would misalign name
        // and role, which follow it.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.role);
    }

    public UserBean() {
    }

    protected UserBean(Parcel in) {
        this.avatar = in.readString();
        this.openid = in.readString();
        this.id = in.readLong();
        this.name = in.readString();
        this.role = in.readInt();
    }

    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

}

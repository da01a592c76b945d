/*
 * Answer to a check of whether a phone number is registered. It holds the yes/no flag and the
 * phone number itself, and parcels them as one byte followed by a string.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyPhoneRegistered implements Parcelable {
    /**
     * registered : false  是否注册，true已注册
     * login_phone :  漏斗页登陆使用的手机号
     */

    public boolean registered;
    public String login_phone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag becomes 1 or 0. The constructor turns any nonzero byte back into true.
        dest.writeByte(this.registered ? (byte) 1 : (byte) 0);
        dest.writeString(this.login_phone);
    }

    public VerifyPhoneRegistered() {
    }

    protected VerifyPhoneRegistered(Parcel in) {
        // Fields are read in write order: the flag byte first, then the phone string.
        this.registered = in.readByte() != 0;
        this.login_phone = in.readString();
    }

    public static final Parcelable.Creator<VerifyPhoneRegistered> CREATOR = new Parcelable.Creator<VerifyPhoneRegistered>() {
        @Override
        public VerifyPhoneRegistered createFromParcel(Parcel source) {
            return new VerifyPhoneRegistered(source);
        }

        @Override
        public VerifyPhoneRegistered[] newArray(int size) {
            return new VerifyPhoneRegistered[size];
        }
    };
}

/*
 * Pairs an auth_token with an openid and parcels them as two strings in that order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XinshuToken implements Parcelable {

    public String auth_token;
    public String openid;

    public XinshuToken() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auth_token);
        dest.writeString(this.openid);
    }

    /**
     * Either string may be null; readString returns null for a string that was written as null.
     */
    protected XinshuToken(Parcel in) {
        this.auth_token = in.readString();
        this.openid = in.readString();
    }

    public static final Parcelable.Creator<XinshuToken> CREATOR = new Parcelable.Creator<XinshuToken>() {
        @Override
        public XinshuToken createFromParcel(Parcel source) {
            return new XinshuToken(source);
        }

        @Override
        public XinshuToken[] newArray(int size) {
            return new XinshuToken[size];
        }
    };
}

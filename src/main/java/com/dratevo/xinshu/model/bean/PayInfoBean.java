/*
 * Carries ten payment strings through a Parcel: status, pay_type, prepayid, timestamp, paySign,
 * appid, noncestr, code_url, partnerid, sign. writeToParcel and the constructor list them in that
 * same sequence. Every value is a string, so a swap on one side would not fail at read time; it
 * would place one value in another field.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfoBean implements Parcelable {

    public String status;
    public String pay_type;
    public String prepayid;
    public String timestamp;
    public String paySign;
    public String appid;
    public String noncestr;
    public String code_url;
    public String partnerid;
    public String sign;
    // not written to the parcel
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.pay_type);
        dest.writeString(this.prepayid);
        dest.writeString(this.timestamp);
        dest.writeString(this.paySign);
        dest.writeString(this.appid);
        dest.writeString(this.noncestr);
        dest.writeString(this.code_url);
        dest.writeString(this.partnerid);
        dest.writeString(this.sign);
    }

    public PayInfoBean() {
    }

    /**
     * Only the ten written strings are read here, so url stays null on any instance built from a
     * Parcel.
     */
    protected PayInfoBean(Parcel in) {
        this.status = in.readString();
        this.pay_type = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readString();
        this.paySign = in.readString();
        this.appid = in.readString();
        this.noncestr = in.readString();
        this.code_url = in.readString();
        this.partnerid = in.readString();
        this.sign = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
        @Override
        public PayInfoBean createFromParcel(Parcel source) {
            return new PayInfoBean(source);
        }

        @Override
        public PayInfoBean[] newArray(int size) {
            return new PayInfoBean[size];
        }
    };
}

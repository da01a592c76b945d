/*
 * Holds a shipping address as four nullable strings and lets it cross Android component boundaries
 * as a Parcel. writeToParcel and the Parcel constructor must stay in step: the strings are written
 * and read back in the same order, addr, consignee, phone, zip_code.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShipAddressBean implements Parcelable {
    public String addr;
    public String consignee;
    public String phone;
    public String zip_code;

    public ShipAddressBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addr);
        dest.writeString(this.consignee);
        dest.writeString(this.phone);
        dest.writeString(this.zip_code);
    }

    /**
     * Used by CREATOR to rebuild the bean. Any field added to writeToParcel must be read here at
     * the same position, or every later read shifts onto the wrong field.
     */
    protected ShipAddressBean(Parcel in) {
        this.addr = in.readString();
        this.consignee = in.readString();
        this.phone = in.readString();
        this.zip_code = in.readString();
    }

    public static final Parcelable.Creator<ShipAddressBean> CREATOR = new Parcelable.Creator<ShipAddressBean>() {
        @Override
        public ShipAddressBean createFromParcel(Parcel source) {
            return new ShipAddressBean(source);
        }

        @Override
        public ShipAddressBean[] newArray(int size) {
            return new ShipAddressBean[size];
        }
    };
}

/*
 * Third level of the region tree: a county string, its list of ChinaCityFourBean leaves and a
 * check flag. Parceling this node also writes every leaf, each through its own writeToParcel.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChinaCityThreeBean implements Parcelable {

    /**
     * county : 0
     * four : [{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}]
     * county : 1
     * four : [{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}]
     * county : 2
     * four : [{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}]
     * county : 3
     * four : [{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}]
     * county : 4
     * four : [{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}]
     */

    public String county;
    public List<ChinaCityFourBean> fourBeanList;
    public boolean check;

    public ChinaCityThreeBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.county);
        // The list is written between the county and the flag. The constructor reads it at that
        // same position.
        dest.writeTypedList(this.fourBeanList);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected ChinaCityThreeBean(Parcel in) {
        this.county = in.readString();
        // createTypedArrayList builds new leaf objects with ChinaCityFourBean.CREATOR, so an
        // unparceled copy shares no leaves with the original. A null list reads back as null.
        this.fourBeanList = in.createTypedArrayList(ChinaCityFourBean.CREATOR);
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChinaCityThreeBean> CREATOR = new Parcelable.Creator<ChinaCityThreeBean>() {
        @Override
        public ChinaCityThreeBean createFromParcel(Parcel source) {
            return new ChinaCityThreeBean(source);
        }

        @Override
        public ChinaCityThreeBean[] newArray(int size) {
            return new ChinaCityThreeBean[size];
        }
    };
}

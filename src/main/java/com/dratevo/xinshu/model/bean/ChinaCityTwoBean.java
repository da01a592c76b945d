/*
 * Second level of the region tree: a name in cityTwoName, a list of ChinaCityThreeBean children in
 * city, and a check flag. Parceling writes the child list first, then the name, then the flag, and
 * the protected constructor reads them in that order. Each child writes its own leaves, so one
 * call here serialises a whole branch.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChinaCityTwoBean implements Parcelable {

    /**
     * city : [{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1}]
     * city -- Two Name : 0
     * city : [{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1}]
     * city -- TwoName : 1
     * city : [{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1}]
     * city -- TwoName : 2
     * city : [{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1}]
     * city -- TwoName : 3
     * city : [{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1},{"child":[{"area":"0"},{"area":"1"},{"area":"2"},{"area":"3"},{"area":"4"}],"depth":1}]
     * city -- TwoName : 4
     */

    public List<ChinaCityThreeBean> city;
    /**
     * The name travels on its own in the parcel, after the child list and before the flag.
     */
    public String cityTwoName;
    /**
     * This flag is separate from the children's own check flags. Nothing in this class sets them
     * together.
     */
    public boolean check;


    public ChinaCityTwoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first here, while ChinaCityThreeBean writes its name first. Each class
        // only has to agree with its own constructor.
        dest.writeTypedList(this.city);
        dest.writeString(this.cityTwoName);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected ChinaCityTwoBean(Parcel in) {
        // Rebuilds the children through ChinaCityThreeBean.CREATOR, which in turn rebuilds each
        // child's ChinaCityFourBean list. A null city stays null.
        this.city = in.createTypedArrayList(ChinaCityThreeBean.CREATOR);
        this.cityTwoName = in.readString();
        this.check = in.readByte() != 0;
    }

    /**
     * ChinaCityBean's createTypedArrayList uses this object to rebuild govern. Android also looks
     * it up by the exact name CREATOR, so it must stay public, static and final under that name.
     */
    public static final Parcelable.Creator<ChinaCityTwoBean> CREATOR = new Parcelable.Creator<ChinaCityTwoBean>() {
        @Override
        public ChinaCityTwoBean createFromParcel(Parcel source) {
            return new ChinaCityTwoBean(source);
        }

        @Override
        public ChinaCityTwoBean[] newArray(int size) {
            return new ChinaCityTwoBean[size];
        }
    };
}

/*
 * Carries ten values, nine strings and the int maxLength, between Android components through a
 * Parcel, with no behaviour beyond that copy. Fields are written in declaration order and read
 * back in the same order. A field added on one side must therefore be added at the same position
 * on the other.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookTanksAndPrefaceBean implements Parcelable {

    public String dialogTitle;
    public String dialogTip;
    public int maxLength;
    public String editHint;
    public String weixin_id;
    public String message_type;
    public String book_type;
    public String product_type;
    public String editMessage;
    public String edit_user_name;

    /**
     * Leaves every string null and maxLength at 0 until a caller assigns them.
     */
    public BookTanksAndPrefaceBean(){

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dialogTitle);
        dest.writeString(this.dialogTip);
        dest.writeInt(this.maxLength);
        dest.writeString(this.editHint);
        dest.writeString(this.weixin_id);
        dest.writeString(this.message_type);
        dest.writeString(this.book_type);
        dest.writeString(this.product_type);
        dest.writeString(this.editMessage);
        dest.writeString(this.edit_user_name);
    }

    /**
     * Reading out of step with writeToParcel would put the maxLength slot into a string field and
     * misread every field after it.
     */
    protected BookTanksAndPrefaceBean(Parcel in) {
        this.dialogTitle = in.readString();
        this.dialogTip = in.readString();
        this.maxLength = in.readInt();
        this.editHint = in.readString();
        this.weixin_id = in.readString();
        this.message_type = in.readString();
        this.book_type = in.readString();
        this.product_type = in.readString();
        this.editMessage = in.readString();
        this.edit_user_name = in.readString();
    }

    /**
     * Returns 0 because no field here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookTanksAndPrefaceBean> CREATOR = new Creator<BookTanksAndPrefaceBean>() {
        @Override
        public BookTanksAndPrefaceBean createFromParcel(Parcel source) {
            return new BookTanksAndPrefaceBean(source);
        }

        @Override
        public BookTanksAndPrefaceBean[] newArray(int size) {
            return new BookTanksAndPrefaceBean[size];
        }
    };
}

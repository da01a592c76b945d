/*
 * Holds a source string given at construction plus a name, a description, two int ids and two more
 * strings, and parcels them in declaration order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewBookBean implements Parcelable {
    public String source;
    public String text_name;
    public String text_des;
    public int cover_id;
    public int type_id;
    public String binding;
    public String type;

    /**
     * This is the only public constructor. It sets source alone, leaving the ints at 0 and the
     * other strings null until the caller assigns them.
     */
    public NewBookBean(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.text_name);
        dest.writeString(this.text_des);
        dest.writeInt(this.cover_id);
        dest.writeInt(this.type_id);
        dest.writeString(this.binding);
        dest.writeString(this.type);
    }

    /**
     * Used by CREATOR to rebuild an instance; it reads the strings and ints in the exact order
     * writeToParcel wrote them.
     */
    protected NewBookBean(Parcel in) {
        this.source = in.readString();
        this.text_name = in.readString();
        this.text_des = in.readString();
        this.cover_id = in.readInt();
        this.type_id = in.readInt();
        this.binding = in.readString();
        this.type = in.readString();
    }

    public static final Creator<NewBookBean> CREATOR = new Creator<NewBookBean>() {
        @Override
        public NewBookBean createFromParcel(Parcel source) {
            return new NewBookBean(source);
        }

        @Override
        public NewBookBean[] newArray(int size) {
            return new NewBookBean[size];
        }
    };
}

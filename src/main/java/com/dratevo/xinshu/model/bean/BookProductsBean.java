/*
 * Describes one product entry that a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library can show and that survives a Parcel round trip. The entry
 * holds names, size, picture, intro, type, two flags and an error pair. The Gson annotation maps
 * the JSON key code_name onto codeName, and getItemType picks one of two view types from that
 * value. writeToParcel and the protected constructor share one field order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BookProductsBean implements Parcelable, MultiItemEntity {


    /**
     * code_name : A4_200
     * intro : A4_200
     * name : A4_200
     * size : 20
     * editable : true
     */
    @SerializedName("code_name")
    public String codeName;
    public String intro;
    public String name;
    public String size;
    public boolean editable;
    public String type;
    public String pic;
    public boolean checked;
    public int errcode;
    public String errmsg;

    public BookProductsBean() {
    }


    /**
     * Fills only the four display fields. size and type stay null, editable and checked stay
     * false, and errcode stays 0.
     */
    public BookProductsBean(String name, String codeName,String pic,String intro) {
        this.codeName = codeName;
        this.name = name;
        this.pic = pic;
        this.intro = intro;
    }

    @Override
    public int getItemType() {
        // Case-sensitive substring test: "A4_200" yields view type 2, while "a4_200", an empty
        // codeName or a null codeName yields 1. isEmpty runs first, so contains is never called on
        // null.
        if (!TextUtils.isEmpty(codeName) && codeName.contains("A4")){
            return 2;
        }else {
            return 1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codeName);
        dest.writeString(this.intro);
        dest.writeString(this.name);
        dest.writeString(this.size);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.pic);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.errcode);
        dest.writeString(this.errmsg);
    }

    /**
     * Reads in the order written. Both booleans come back true for any nonzero byte.
     */
    protected BookProductsBean(Parcel in) {
        this.codeName = in.readString();
        this.intro = in.readString();
        this.name = in.readString();
        this.size = in.readString();
        this.editable = in.readByte() != 0;
        this.type = in.readString();
        this.pic = in.readString();
        this.checked = in.readByte() != 0;
        this.errcode = in.readInt();
        this.errmsg = in.readString();
    }

    public static final Creator<BookProductsBean> CREATOR = new Creator<BookProductsBean>() {
        @Override
        public BookProductsBean createFromParcel(Parcel source) {
            return new BookProductsBean(source);
        }

        @Override
        public BookProductsBean[] newArray(int size) {
            return new BookProductsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}

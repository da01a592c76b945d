/*
 * Describes one picture entry: a source string, an id, an item type, selection and edit flags, and
 * a few text fields. An instance can be copied three ways: through a Parcel, through the copy
 * constructor, or deep-copied through Java serialization. getItemType hands type to a multi-type
 * list adapter. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageBean implements Parcelable, MultiItemEntity, Serializable
{
    private static final String TAG = "ImageBean";

    public String src;
    public long id;
    public int type;
    public boolean checked;

    // 是否可以编辑此图片
    public boolean editable;

    // 云端数据
    public boolean isNet;
    public String codeName;

    public String book_type;
    // 题签或风格简介
    public String intro;
    public String name;

    /**
     * Copies every field one by one. All of them are primitives or immutable Strings, so the copy
     * shares no mutable state with bean. A null bean throws NullPointerException.
     */
    public ImageBean(ImageBean bean) {
        this.src = bean.src;
        this.id = bean.id;
        this.type = bean.type;
        this.checked = bean.checked;
        this.editable = bean.editable;
        this.isNet = bean.isNet;
        this.codeName = bean.codeName;
        this.book_type = bean.book_type;
        this.intro = bean.intro;
        this.name = bean.name;
    }

    public ImageBean() {
    }

    /**
     * The multi-item adapter picks a view type from this value, so type doubles as the layout key.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getSrc()
    {
        return src;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public static Creator<ImageBean> getCREATOR()
    {
        return CREATOR;
    }

    /**
     * Writes this object to an in-memory byte stream with ObjectOutputStream and reads it back,
     * giving a separate instance with equal field values. Any exception is caught and only logged,
     * and the method then returns null. Callers must cast the Object result and check it for null.
     */
    public Object deepClone() {
        Object tempObject = null;
        //将对象写到流里
        try {
            ByteArrayOutputStream bo=new ByteArrayOutputStream();
            ObjectOutputStream oo=new ObjectOutputStream(bo);
            oo.writeObject(this);
            //从流里读   写到新的对象里
            ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi=new ObjectInputStream(bi);
            tempObject = oi.readObject();
        } catch (Exception e) {
            Log.e(TAG, "deepClone: ");
        }

        return tempObject;
    }

    protected ImageBean(Parcel in)
    {
        this.src = in.readString();
        this.id = in.readLong();
        this.type = in.readInt();
        // Each flag was written as a single byte, 1 or 0; any nonzero byte reads back as true.
        this.checked = in.readByte() != 0;
        this.editable = in.readByte() != 0;
        this.isNet = in.readByte() != 0;
        this.codeName = in.readString();
        this.book_type = in.readString();
        this.intro = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>()
    {
        @Override
        public ImageBean createFromParcel(Parcel in)
        {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size)
        {
            return new ImageBean[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.src);
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNet ? (byte) 1 : (byte) 0);
        dest.writeString(this.codeName);
        dest.writeString(this.book_type);
        dest.writeString(this.intro);
        dest.writeString(this.name);
    }

}

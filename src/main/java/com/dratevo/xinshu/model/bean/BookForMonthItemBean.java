/*
 * List item that is both Parcelable and Serializable and gives its item_type to a multi-type list
 * adapter through getItemType. It carries text, a type string, an id, a time, three flags and a
 * list of ImageBean. There are two ways to copy it. The copy constructor builds a new pics list
 * from per-image copies but leaves isNew and item_type at their defaults. deepClone copies the
 * whole object through Java serialization.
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
import java.util.ArrayList;
import java.util.List;

public class BookForMonthItemBean implements Parcelable, Serializable, MultiItemEntity {
    private static final String TAG = "BookForMonthItemBean";

    public String text;

    public String type;

    public long id;

    public long time;

    public boolean check;

    /**
     * Travels through Parcel but is not copied by the copy constructor.
     */
    public boolean isNew;

    public boolean enable_edit;

    /**
     * Returned both by getItem_type and by getItemType; it is also not copied by the copy
     * constructor, so a copy reports type 0.
     */
    public int item_type;

    public List<ImageBean> pics;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public BookForMonthItemBean() {
    }

    /**
     * A null or empty pics list becomes a new empty list, so the copy's pics is never null;
     * otherwise each entry is replaced by new ImageBean(entry) in a new list.
     */
    public BookForMonthItemBean(BookForMonthItemBean bean) {
        this.id = bean.id;
        this.text = bean.text;
        this.type = bean.type;
        this.time = bean.time;
        this.check = bean.check;
        this.enable_edit = bean.enable_edit;
        if (bean.pics != null && !bean.pics.isEmpty()) {
            List<ImageBean> pics1 = new ArrayList<>();
            for (int i = 0; i < bean.pics.size(); i++) {
                pics1.add(new ImageBean(bean.pics.get(i)));
            }
            this.pics = pics1;
        } else {
            this.pics = new ArrayList<>();
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<ImageBean> getPics() {
        return pics;
    }

    public void setPics(List<ImageBean> pics) {
        this.pics = pics;
    }

    public static Creator<BookForMonthItemBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this object to an in-memory stream and reads it back, giving an object graph separate
     * from this one; the caller must cast the result. Any exception, e.g. a field holding a
     * non-Serializable object, makes it return null.
     */
    public Object deepClone() {
        ObjectOutputStream oos;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Object dest = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream in = new ObjectInputStream(bis);
            dest = in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "deepClone: ");
        }
        return dest;
    }

    public static final Creator<BookForMonthItemBean> CREATOR = new Creator<BookForMonthItemBean>() {
        @Override
        public BookForMonthItemBean createFromParcel(Parcel source) {
            return new BookForMonthItemBean(source);
        }

        @Override
        public BookForMonthItemBean[] newArray(int size) {
            return new BookForMonthItemBean[size];
        }
    };

    /**
     * The adapter calls this to pick the item's view; it returns the same field as getItem_type.
     */
    @Override
    public int getItemType() {
        return item_type;
    }

    /**
     * Order is text, type, the check, isNew and enable_edit bytes, id, time, item_type, then pics;
     * the Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.type);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enable_edit ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeLong(this.time);
        dest.writeInt(this.item_type);
        dest.writeTypedList(this.pics);
    }

    protected BookForMonthItemBean(Parcel in) {
        this.text = in.readString();
        this.type = in.readString();
        this.check = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
        this.enable_edit = in.readByte() != 0;
        this.id = in.readLong();
        this.time = in.readLong();
        this.item_type = in.readInt();
        this.pics = in.createTypedArrayList(ImageBean.CREATOR);
    }

}

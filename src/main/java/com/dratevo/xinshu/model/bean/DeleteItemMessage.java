/*
 * Holds one line id, replacement text, ids of pictures to remove and two string lists of pictures
 * to add. It parcels them so that DeleteItemForMonthParameter can carry a typed list of these
 * entries.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeleteItemMessage implements Parcelable {
    // 行数id
    public long msg_id;

    // 删除图片id
    public List<Long> delete_pics;

    // 替换文本
    public String text;

    // 添加图片
    public List<String> add_pics;
    public List<String> add_pics_size;

    public DeleteItemMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeLong(this.msg_id);
        dest.writeList(this.delete_pics);
        // String lists use writeStringList, paired with createStringArrayList, which builds the
        // list itself, unlike the readList used for delete_pics.
        dest.writeStringList(this.add_pics);
        dest.writeStringList(this.add_pics_size);
    }

    protected DeleteItemMessage(Parcel in) {
        this.text = in.readString();
        this.msg_id = in.readLong();
        this.delete_pics = new ArrayList<Long>();
        in.readList(this.delete_pics, Long.class.getClassLoader());
        this.add_pics = in.createStringArrayList();
        this.add_pics_size = in.createStringArrayList();
    }

    public static final Creator<DeleteItemMessage> CREATOR = new Creator<DeleteItemMessage>() {
        @Override
        public DeleteItemMessage createFromParcel(Parcel source) {
            return new DeleteItemMessage(source);
        }

        @Override
        public DeleteItemMessage[] newArray(int size) {
            return new DeleteItemMessage[size];
        }
    };
}

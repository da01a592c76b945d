/*
 * Holds several string fields, two lists of long ids and a list of DeleteItemMessage entries, and
 * moves them across a Parcel. writeToParcel and the Parcel constructor handle the fields in one
 * shared order, and the nested messages are parcelled through DeleteItemMessage's own CREATOR.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeleteItemForMonthParameter implements Parcelable {
    public String book_type;

    public String type;

    public String action;

    public String time;

    public String month;

    // 待删除数组
    public List<Long> delete_main_item_ids;

    // 文本
    public String text;

    public String source_id;
    public String source_type;
    public String source_type_id;

    public List<DeleteItemMessage> msgs;

    public List<Long> rec_ids;

    public DeleteItemForMonthParameter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.book_type);
        dest.writeString(this.type);
        dest.writeString(this.action);
        dest.writeString(this.text);
        dest.writeString(this.time);
        dest.writeString(this.month);
        dest.writeList(this.delete_main_item_ids);
        dest.writeString(this.source_id);
        dest.writeString(this.source_type);
        dest.writeString(this.source_type_id);
        // A typed list carries no per-element class name, so this pairs only with
        // createTypedArrayList and DeleteItemMessage.CREATOR on the read side.
        dest.writeTypedList(this.msgs);
        dest.writeList(this.rec_ids);
    }

    protected DeleteItemForMonthParameter(Parcel in) {
        this.book_type = in.readString();
        this.type = in.readString();
        this.action = in.readString();
        this.text = in.readString();
        this.time = in.readString();
        this.month = in.readString();
        // readList fills a list it is given rather than making one, so an empty ArrayList is
        // created first; rec_ids follows the same pattern below.
        this.delete_main_item_ids = new ArrayList<Long>();
        in.readList(this.delete_main_item_ids, Long.class.getClassLoader());
        this.source_id = in.readString();
        this.source_type = in.readString();
        this.source_type_id = in.readString();
        this.msgs = in.createTypedArrayList(DeleteItemMessage.CREATOR);
        this.rec_ids = new ArrayList<Long>();
        in.readList(this.rec_ids, Long.class.getClassLoader());
    }

    public static final Creator<DeleteItemForMonthParameter> CREATOR = new Creator<DeleteItemForMonthParameter>() {
        @Override
        public DeleteItemForMonthParameter createFromParcel(Parcel source) {
            return new DeleteItemForMonthParameter(source);
        }

        @Override
        public DeleteItemForMonthParameter[] newArray(int size) {
            return new DeleteItemForMonthParameter[size];
        }
    };
}

/*
 * Models a record that ties together a NewBookBean, a creating UserBean and a list of picture
 * strings. It also holds int codes for category, department, priority, rank, reply count and
 * status, two long ids, and text and timestamp strings. The whole record, nested objects included,
 * is copied through a Parcel by writeToParcel and rebuilt by the protected constructor in one
 * shared order. That order differs from the order the fields are declared in.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallBackBean implements Parcelable {


    /**
     * book : {"id":38,"code":"XS20180924015338","book_type":"yearbook","year":2018,"title":"FZ15","pages":15,"ctime":"04:13:38","create_at":"2018-09-24T13:53:38.000+08:00","month":9,"category":2,"status":null,"intro":"FZ15","content_at":"2018-09-24T18:07:53.000+08:00","course_count":0,"book_status":"preprint","image_categories":null,"image_category_count":null,"finished_at":null,"image_category_detail":{},"verification_rule":{}}
     * category : 3
     * department : 2
     * priority : 1
     * rank : 0
     * reply_counts : 0
     * status : 3
     * category_info : 书籍投订
     * handler_id : 51
     * id : 983
     * content : 1
     * update_at : 2018-10-27T21:37:50.000+08:00
     * title : fz15
     * create_at : 2018-10-16T12:01:20.000+08:00
     * creator : {"id":9184,"created_at":"2018-09-12T08:49:12.000+08:00","email":null}
     */

    public NewBookBean book;
    public int category;
    public int department;
    public int priority;
    public int rank;
    public int reply_counts;
    public int status;
    public String category_info;
    public long handler_id;
    public long id;
    public String content;
    public String update_at;
    public String title;
    public String create_at;
    public String book_type;
    public UserBean creator;
    public List<String> pic_list;

    public CallBackBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the object, so the reader needs a class
        // loader that can see NewBookBean. A null book is written as a null marker and reads back
        // as null.
        dest.writeParcelable(this.book, flags);
        dest.writeInt(this.category);
        dest.writeInt(this.department);
        dest.writeInt(this.priority);
        dest.writeInt(this.rank);
        dest.writeInt(this.reply_counts);
        dest.writeInt(this.status);
        dest.writeString(this.category_info);
        // book_type sits here in the parcel, right after category_info, not where it is declared.
        // The constructor reads it at the same position.
        dest.writeString(this.book_type);
        // Both ids are 64-bit, so they must be read with readLong, not readInt.
        dest.writeLong(this.handler_id);
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeString(this.update_at);
        dest.writeString(this.title);
        dest.writeString(this.create_at);
        dest.writeParcelable(this.creator, flags);
        // A null pic_list comes back as null, not as an empty list.
        dest.writeStringList(this.pic_list);
    }

    protected CallBackBean(Parcel in) {
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        this.book = in.readParcelable(NewBookBean.class.getClassLoader());
        this.category = in.readInt();
        this.department = in.readInt();
        this.priority = in.readInt();
        this.rank = in.readInt();
        this.reply_counts = in.readInt();
        this.status = in.readInt();
        this.category_info = in.readString();
        this.book_type = in.readString();
        this.handler_id = in.readLong();
        this.id = in.readLong();
        this.content = in.readString();
        this.update_at = in.readString();
        this.title = in.readString();
        this.create_at = in.readString();
        // Uses UserBean's class loader for the same reason as book, and a null creator also reads
        // back as null.
        this.creator = in.readParcelable(UserBean.class.getClassLoader());
        this.pic_list = in.createStringArrayList();
    }

    public static final Creator<CallBackBean> CREATOR = new Creator<CallBackBean>() {
        @Override
        public CallBackBean createFromParcel(Parcel source) {
            return new CallBackBean(source);
        }

        @Override
        public CallBackBean[] newArray(int size) {
            return new CallBackBean[size];
        }
    };
}

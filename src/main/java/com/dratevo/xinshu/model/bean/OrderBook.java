/*
 * Describes one book together with list-screen state (checked, addType) that sits beside the
 * server fields. getBookUserId picks the account id that matches the book's type. getItemType
 * hands addType to the multi-item adapter of the BaseRecyclerViewAdapterHelper library to choose a
 * row layout. equals and hashCode compare the fields by value. writeToParcel and the Parcel
 * constructor share one field sequence, so a book, including its nested style, cover and recommend
 * list, survives being passed between components.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Objects;

public class OrderBook implements Parcelable, MultiItemEntity {

    //是否已删除
    public boolean isNull;

    //多选
    public boolean checked;

    // 推荐
    public List<RecommendMessage> recommend;

    public boolean activated;
    public boolean updating;
    // 是否需要重新发布
    public Boolean need_republish;
    // 是否需要升级
    public Boolean need_upgrade;

    // 书籍是否属于用户所有
    public boolean own;
    // 书籍是否已定稿
    public boolean finalized;
    // 书籍总页数
    public int page_count;
    // 书籍是否锁定
    public boolean locked;
    // 书籍标题
    public String title;
    // 书籍简介
    public String intro;
    //封面
    public OrderBookCover cover;
    // 绑定微博ID
    public String weibos;
    // 书籍更新时间
    public String update_time;
    // 书籍创建时间
    public String create_time;
    // 微博用户ID
    public String uid;
    // 书籍类型
//    可能值为：wxbook（微信书），wbbook（微博书），diarybook（段子书），storybook（故事书），album（相册），calendar-h（横向台历），calendar-v（纵向台历）
    public String book_type;
    // 类型
    public String type;
    // 列表条目类型
    public int addType;

    // 书籍开始时间
    public String from_date;
    // 书籍结束时间
    public String to_date;
    // 书籍风格
    public OrderBookStyle style;
    // 书籍前言
    public String preface;
    // 书籍内部风格
    public OrderBookStyle inner_style;
    // 章节
    public int chapters;
    // 是否分享
    public boolean shared;
    // 总点赞数
    public int total_likes;
    public long owner;
    public long id;
    // 点赞书籍
    public int used_likes;

    // 微信ID
    public String weixin_id;
    // 书籍码
    public String book_code;

    // 用户昵称
    public String user_screen_name;
    public String user_headimg_url;
    //答谢
    public String acknowledgement;
    //作者
    public String author;
    public String source_id;//段子书： 段子书作者ID
    public String source_type_id;
    public String color;// 书籍的封面颜色

    // 根据书籍类型取不同用户的id
    public String getBookUserId(){
        // Starts empty, so a book_type with no matching case, such as null or an unknown type,
        // yields "".
        String result = "";
        // Switching on a null String throws NullPointerException, so null is mapped to "" first,
        // which matches no case.
        switch (book_type == null ? "" : book_type) {
            // Example: book_type "wbbook" with uid "123" returns "123". If the chosen field is
            // itself null, null is returned, not "".
            case "wxbook":
                result = weixin_id;
                break;
            case "wbbook":
                result = uid;
                break;
            case "diarybook":
                result = source_id;
                break;
            // storybook, calendar-h and calendar-v all resolve to uin.
            case "storybook":
                result = uin;
                break;
            case "calendar-h":
            case "calendar-v":
                result = uin;
                break;
            case "album":
                result = aid;
                break;
        }
        return result;
    }
    public String source_type;
    /**
     * Returned by getBookUserId for books of type "album".
     */
    public String aid;  //相册ID（album）
    /**
     * Returned by getBookUserId for storybook, calendar-h and calendar-v books.
     */
    public String uin;

    // 错误信息
    public int errcode;
    public String errmsg;
    /**
     * Public no-argument constructor, kept because the Parcel constructor replaces the implicit
     * one. The Boolean wrappers need_republish and need_upgrade start as null, not false.
     */
    public OrderBook(){}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderBook)) {
            return false;
        }
        OrderBook orderBook = (OrderBook) o;
        // Includes the list-screen fields checked and addType, so toggling a selection makes two
        // copies of the same book unequal. Objects.equals treats two nulls as equal. The recommend
        // list is compared through List.equals, element by element.
        return isNull == orderBook.isNull && checked == orderBook.checked
                && own == orderBook.own && finalized == orderBook.finalized
                && page_count == orderBook.page_count && activated == orderBook.activated
                && updating == orderBook.updating && chapters == orderBook.chapters
                && total_likes == orderBook.total_likes && owner == orderBook.owner
                && id == orderBook.id && shared == orderBook.shared && views == orderBook.views
                && used_likes == orderBook.used_likes && agent == orderBook.agent
                && pages == orderBook.pages && locked == orderBook.locked
                && errcode == orderBook.errcode && addType == orderBook.addType
                && Objects.equals(need_republish, orderBook.need_republish)
                && Objects.equals(need_upgrade, orderBook.need_upgrade)
                && Objects.equals(preface, orderBook.preface)
                && Objects.equals(weibos, orderBook.weibos) && Objects.equals(style, orderBook.style)
                && Objects.equals(inner_style, orderBook.inner_style)
                && Objects.equals(title, orderBook.title) && Objects.equals(intro, orderBook.intro)
                && Objects.equals(from_date, orderBook.from_date)
                && Objects.equals(user_headimg_url, orderBook.user_headimg_url)
                && Objects.equals(recommend, orderBook.recommend) && Objects.equals(type, orderBook.type)
                && Objects.equals(update_time, orderBook.update_time) && Objects.equals(user_screen_name, orderBook.user_screen_name)
                && Objects.equals(auth, orderBook.auth) && Objects.equals(weixin_id, orderBook.weixin_id)
                && Objects.equals(book_type, orderBook.book_type) && Objects.equals(book_code, orderBook.book_code)
                && Objects.equals(acknowledgement, orderBook.acknowledgement)
                && Objects.equals(author, orderBook.author) && Objects.equals(cover, orderBook.cover)
                && Objects.equals(create_time, orderBook.create_time)
                && Objects.equals(to_date, orderBook.to_date) && Objects.equals(uid, orderBook.uid)
                && Objects.equals(uin, orderBook.uin) && Objects.equals(source_id, orderBook.source_id)
                && Objects.equals(source_type_id, orderBook.source_type_id)
                && Objects.equals(source_type, orderBook.source_type) && Objects.equals(aid, orderBook.aid)
                && Objects.equals(color, orderBook.color) && Objects.equals(errmsg, orderBook.errmsg);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal books get equal hashes. Because
        // checked is included, a book used in a HashSet or as a HashMap key must be removed before
        // checked changes and re-added afterwards, or lookups miss it.
        return Objects.hash(isNull, checked, own, finalized, page_count, activated, updating, chapters,
                need_republish, total_likes, need_upgrade, preface, weibos, owner, id, style, inner_style,
                title, intro, from_date, user_headimg_url, recommend, shared, type, update_time,
                user_screen_name, views, used_likes, auth, weixin_id, book_type, agent, book_code, pages,
                locked, acknowledgement, author, cover, create_time, to_date, uid, uin, source_id,
                source_type_id, source_type, aid, color, errcode, addType, errmsg);
    }

    @Override
    public int getItemType() {
        // The adapter uses this value to pick the row layout. An addType that was never set
        // reports type 0.
        return this.addType;
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. The Parcel constructor reads the identical sequence,
        // so any field change must be made in both places at the same position.
        dest.writeByte(this.isNull ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.own ? (byte) 1 : (byte) 0);
        dest.writeByte(this.finalized ? (byte) 1 : (byte) 0);
        dest.writeInt(this.page_count);
        dest.writeByte(this.activated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.updating ? (byte) 1 : (byte) 0);
        dest.writeInt(this.chapters);
        // writeValue keeps null distinct from false for the Boolean wrapper. Using writeByte with
        // the ternary would unbox the value and throw on null.
        dest.writeValue(this.need_republish);
        dest.writeInt(this.total_likes);
        dest.writeValue(this.need_upgrade);
        dest.writeString(this.preface);
        dest.writeString(this.weibos);
        dest.writeLong(this.owner);
        dest.writeLong(this.id);
        // writeParcelable records the nested class name so the reader can locate it, and it also
        // writes null as a marker that reads back as null.
        dest.writeParcelable(this.style, flags);
        dest.writeParcelable(this.inner_style, flags);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.from_date);
        dest.writeString(this.user_headimg_url);
        // writeTypedList writes the size and then each element through its own writeToParcel. A
        // null list is written as -1 and later read back as null.
        dest.writeTypedList(this.recommend);
        dest.writeByte(this.shared ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.update_time);
        dest.writeString(this.user_screen_name);
        // views, agent, pages and auth are declared after CREATOR but still take their places
        // here, mid-sequence. Parcel position follows this method, not declaration order.
        dest.writeInt(this.views);
        dest.writeInt(this.used_likes);
        dest.writeString(this.auth);
        dest.writeString(this.weixin_id);
        dest.writeString(this.book_type);
        dest.writeByte(this.agent ? (byte) 1 : (byte) 0);
        dest.writeString(this.book_code);
        dest.writeInt(this.pages);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeString(this.acknowledgement);
        dest.writeString(this.author);
        dest.writeParcelable(this.cover, flags);
        dest.writeString(this.create_time);
        dest.writeString(this.to_date);
        dest.writeString(this.uid);
        dest.writeString(this.uin);
        dest.writeString(this.source_id);
        dest.writeString(this.source_type_id);
        dest.writeString(this.source_type);
        dest.writeString(this.aid);
        dest.writeString(this.color);
        dest.writeInt(this.errcode);
        dest.writeInt(this.addType);
        dest.writeString(this.errmsg);
    }

    protected OrderBook(Parcel in) {
        // Reads back exactly what writeToParcel wrote, in the same sequence. Any byte other than 0
        // becomes true.
        this.isNull = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.own = in.readByte() != 0;
        this.finalized = in.readByte() != 0;
        this.page_count = in.readInt();
        this.activated = in.readByte() != 0;
        this.updating = in.readByte() != 0;
        this.chapters = in.readInt();
        // readValue returns the boxed Boolean or null, matching the writeValue above.
        this.need_republish = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.total_likes = in.readInt();
        this.need_upgrade = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.preface = in.readString();
        this.weibos = in.readString();
        this.owner = in.readLong();
        this.id = in.readLong();
        this.style = in.readParcelable(OrderBookStyle.class.getClassLoader());
        this.inner_style = in.readParcelable(OrderBookStyle.class.getClassLoader());
        this.title = in.readString();
        this.intro = in.readString();
        this.from_date = in.readString();
        this.user_headimg_url = in.readString();
        // Rebuilds the recommend list with RecommendMessage.CREATOR, returning null when null was
        // written.
        this.recommend = in.createTypedArrayList(RecommendMessage.CREATOR);
        this.shared = in.readByte() != 0;
        this.type = in.readString();
        this.update_time = in.readString();
        this.user_screen_name = in.readString();
        this.views = in.readInt();
        this.used_likes = in.readInt();
        this.auth = in.readString();
        this.weixin_id = in.readString();
        this.book_type = in.readString();
        this.agent = in.readByte() != 0;
        this.book_code = in.readString();
        this.pages = in.readInt();
        this.locked = in.readByte() != 0;
        this.acknowledgement = in.readString();
        this.author = in.readString();
        this.cover = in.readParcelable(OrderBookCover.class.getClassLoader());
        this.create_time = in.readString();
        this.to_date = in.readString();
        this.uid = in.readString();
        this.uin = in.readString();
        this.source_id = in.readString();
        this.source_type_id = in.readString();
        this.source_type = in.readString();
        this.aid = in.readString();
        this.color = in.readString();
        this.errcode = in.readInt();
        this.addType = in.readInt();
        this.errmsg = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel OrderBook instances, including when
     * OrderBook is nested inside Order.
     */
    public static final Creator<OrderBook> CREATOR = new Creator<OrderBook>() {
        @Override
        public OrderBook createFromParcel(Parcel source) {
            return new OrderBook(source);
        }

        @Override
        public OrderBook[] newArray(int size) {
            return new OrderBook[size];
        }
    };

    /**
     * These fields still take part in equals, hashCode and both parcel methods, even though they
     * are declared at the end.
     */
    public boolean agent;
    public int pages;
    public int views;
    //授权码
    public String auth;
}

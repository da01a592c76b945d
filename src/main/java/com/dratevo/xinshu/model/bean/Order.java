/*
 * Holds one print order as public fields and lets the whole order pass between Android components
 * as a Parcelable. writeToParcel writes the fields in one fixed sequence, and the Parcel
 * constructor reads them back in exactly that sequence. The nested OrderExtra and OrderBook
 * objects are handled by their own Parcelable code. CREATOR is what the platform calls to rebuild
 * an Order, or an array of them, from a Parcel.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {

    //是否已经支付
    public boolean paid;
    //是否已删除
    public boolean deleted;
    /**
     * The book this order is for. It is written last to the parcel and read back with OrderBook's
     * class loader, so a null book comes back as null.
     */
    public OrderBook book;
    //订单id
    public long id;
    //总价格
    public float total_price;
    //价格
    public float price;
    //折扣
    public float discount;
    //优惠券折扣
    public float coupon_price;
    //收货人
    public String consignee;
    //电话
    public String phone;
    //地址
    public String addr;
    //购买数量
    public int count;
    //使用点赞数
    public int used_likes;
    // 优惠券
    public String coupon_no;
    // 促销
    public String promotion;
    // 支付钱数
    public float paid_money;
    // 订单号
    public String order_no;
    //支付类型
    public String paid_type;
    //订单状态
    public int status;
    //快递单号
    public String ship_no;
    //快递公司
    public String ship_company;
    //出货时间
    public String ship_time;
    // 书的ID
    public String book_id;
    // 书籍类型
    public String book_type;
    //书籍名字
    public String book_name;
    // 订单备注
    public String note;
    // 创建时间
    public String create_time;
    // 支付时间
    public String paid_time;
    // 买家ID
    public long buyer_id;
    // 装订方式
    public String binding;
    // 额外属性
    public OrderExtra extra;
    //打印状态
    public int print_status;
    public String provider;
    // 打印类型
    public String print_type;
    // 打印备注
    public String print_note;

    // 是否为代理商客户订单
    public boolean is_agent_client_order;

    //是否我的好友写的书
    public boolean friend_book;

    // 附属装订
    public String sub_binding;
    // 返现状态
    public int cash_back_status;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one. Fields
     * keep Java defaults (false, 0, null) until set.
     */
    public Order(){}

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. The Parcel constructor must read the same types in the
        // same positions, so adding, removing or moving a field means editing both methods
        // together; otherwise every later field is read from the wrong bytes.
        dest.writeString(this.paid_type);
        dest.writeFloat(this.paid_money);
        dest.writeInt(this.print_status);
        dest.writeString(this.sub_binding);
        dest.writeString(this.print_note);
        dest.writeString(this.order_no);
        dest.writeParcelable(this.extra, flags);
        // Booleans go out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.binding);
        dest.writeFloat(this.price);
        dest.writeString(this.ship_no);
        dest.writeString(this.consignee);
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.friend_book ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeString(this.book_type);
        dest.writeInt(this.cash_back_status);
        dest.writeString(this.print_type);
        dest.writeByte(this.is_agent_client_order ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.addr);
        dest.writeInt(this.count);
        dest.writeString(this.coupon_no);
        dest.writeFloat(this.total_price);
        dest.writeString(this.book_name);
        dest.writeFloat(this.discount);
        dest.writeFloat(this.coupon_price);
        dest.writeString(this.ship_time);
        dest.writeString(this.create_time);
        dest.writeString(this.paid_time);
        dest.writeString(this.provider);
        dest.writeString(this.promotion);
        dest.writeString(this.ship_company);
        dest.writeInt(this.used_likes);
        dest.writeInt(this.status);
        dest.writeString(this.book_id);
        dest.writeLong(this.buyer_id);
        dest.writeString(this.note);
        dest.writeParcelable(this.book, flags);
    }

    /**
     * Rebuilds an order from a Parcel produced by writeToParcel. It does no checks of its own, so
     * a Parcel with a different layout gives wrong values or an exception.
     */
    protected Order(Parcel in) {
        this.paid_type = in.readString();
        this.paid_money = in.readFloat();
        this.print_status = in.readInt();
        this.sub_binding = in.readString();
        this.print_note = in.readString();
        this.order_no = in.readString();
        // Passing OrderExtra's class loader lets the nested type be found. A null written by
        // writeParcelable reads back as null.
        this.extra = in.readParcelable(OrderExtra.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 written above.
        this.deleted = in.readByte() != 0;
        this.binding = in.readString();
        this.price = in.readFloat();
        this.ship_no = in.readString();
        this.consignee = in.readString();
        this.paid = in.readByte() != 0;
        this.friend_book = in.readByte() != 0;
        this.phone = in.readString();
        this.book_type = in.readString();
        this.cash_back_status = in.readInt();
        this.print_type = in.readString();
        this.is_agent_client_order = in.readByte() != 0;
        this.id = in.readLong();
        this.addr = in.readString();
        this.count = in.readInt();
        this.coupon_no = in.readString();
        this.total_price = in.readFloat();
        this.book_name = in.readString();
        this.discount = in.readFloat();
        this.coupon_price = in.readFloat();
        this.ship_time = in.readString();
        this.create_time = in.readString();
        this.paid_time = in.readString();
        this.provider = in.readString();
        this.promotion = in.readString();
        this.ship_company = in.readString();
        this.used_likes = in.readInt();
        this.status = in.readInt();
        this.book_id = in.readString();
        this.buyer_id = in.readLong();
        this.note = in.readString();
        this.book = in.readParcelable(OrderBook.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when it unparcels an Order. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}

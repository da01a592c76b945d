/*
 * Flattens an order record into a Parcel and rebuilds it from one: money amounts, counts, ids,
 * text details, a nested OrderBook, six boolean flags and a nested InvoiceBean. writeToParcel and
 * the protected constructor walk the values in one shared sequence: paid_type, the doubles, ints,
 * longs, the remaining strings, the book, the flags as bytes, then the invoice. A Parcel carries
 * no field names, so the two lists must stay aligned entry for entry. A field inserted in only one
 * of them makes every later read pick up the wrong bytes or type.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderForPayBean implements Parcelable {

        /**
         * paid_type is written first, ahead of the numeric block, and the constructor reads it
         * first as well.
         */
        public String paid_type;
        /**
         * Money values are doubles and go through writeDouble and readDouble without loss.
         */
        public double paid_money;
        public double price;
        public double discount;
        public double total_price;
        public int print_status;
        public int used_likes;
        public int count;
        public int status;
        /**
         * The three ids are longs and need writeLong and readLong. Reading one with readInt would
         * consume the wrong width and misalign everything after it.
         */
        public long id;
        public long book_id;
        public long buyer_id;
        public String sub_binding;
        public String print_note;
        public String order_no;
        public String binding;
        public String ship_no;
        public String consignee;
        public String phone;
        public String book_type;
        public String print_type;
        public String addr;
        public String book_name;
        public String ship_time;
        public String note;
        public String create_time;
        public String provider;
        public String promotion;
        public String ship_company;
        /**
         * A nested Parcelable that may be null: writeParcelable records the null, and
         * readParcelable then returns null.
         */
        public OrderBook book;
        /**
         * The six booleans are each sent as a single byte, 1 or 0.
         */
        public boolean deleted;
        public boolean enable_cash_back;
        public boolean paid;
        public boolean friend_book;
        public boolean is_agent_client_order;
        public boolean enable_repair;
        /**
         * Written last, after the flags; reading it needs InvoiceBean's class loader so the Parcel
         * can find the class it names.
         */
        public InvoiceBean invoiceBean;

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.paid_type);
                dest.writeDouble(this.paid_money);
                dest.writeDouble(this.price);
                dest.writeDouble(this.discount);
                dest.writeDouble(this.total_price);
                dest.writeInt(this.print_status);
                dest.writeInt(this.used_likes);
                dest.writeInt(this.count);
                dest.writeInt(this.status);
                dest.writeLong(this.id);
                dest.writeLong(this.book_id);
                dest.writeLong(this.buyer_id);
                dest.writeString(this.sub_binding);
                dest.writeString(this.print_note);
                dest.writeString(this.order_no);
                dest.writeString(this.binding);
                dest.writeString(this.ship_no);
                dest.writeString(this.consignee);
                dest.writeString(this.phone);
                dest.writeString(this.book_type);
                dest.writeString(this.print_type);
                dest.writeString(this.addr);
                dest.writeString(this.book_name);
                dest.writeString(this.ship_time);
                dest.writeString(this.note);
                dest.writeString(this.create_time);
                dest.writeString(this.provider);
                dest.writeString(this.promotion);
                dest.writeString(this.ship_company);
                // The flags argument is handed down so the nested OrderBook writes itself under
                // the same conditions as this object.
                dest.writeParcelable(this.book, flags);
                dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
                dest.writeByte(this.enable_cash_back ? (byte) 1 : (byte) 0);
                dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
                dest.writeByte(this.friend_book ? (byte) 1 : (byte) 0);
                dest.writeByte(this.is_agent_client_order ? (byte) 1 : (byte) 0);
                dest.writeByte(this.enable_repair ? (byte) 1 : (byte) 0);
                dest.writeParcelable(this.invoiceBean, flags);
        }

        public OrderForPayBean() {
        }

        protected OrderForPayBean(Parcel in) {
                this.paid_type = in.readString();
                this.paid_money = in.readDouble();
                this.price = in.readDouble();
                this.discount = in.readDouble();
                this.total_price = in.readDouble();
                this.print_status = in.readInt();
                this.used_likes = in.readInt();
                this.count = in.readInt();
                this.status = in.readInt();
                this.id = in.readLong();
                this.book_id = in.readLong();
                this.buyer_id = in.readLong();
                this.sub_binding = in.readString();
                this.print_note = in.readString();
                this.order_no = in.readString();
                this.binding = in.readString();
                this.ship_no = in.readString();
                this.consignee = in.readString();
                this.phone = in.readString();
                this.book_type = in.readString();
                this.print_type = in.readString();
                this.addr = in.readString();
                this.book_name = in.readString();
                this.ship_time = in.readString();
                this.note = in.readString();
                this.create_time = in.readString();
                this.provider = in.readString();
                this.promotion = in.readString();
                this.ship_company = in.readString();
                // OrderBook's class loader lets the Parcel resolve the class recorded in the
                // stream; a book written as null comes back null.
                this.book = in.readParcelable(OrderBook.class.getClassLoader());
                // Any nonzero byte reads as true, matching the 1 or 0 written for each flag.
                this.deleted = in.readByte() != 0;
                this.enable_cash_back = in.readByte() != 0;
                this.paid = in.readByte() != 0;
                this.friend_book = in.readByte() != 0;
                this.is_agent_client_order = in.readByte() != 0;
                this.enable_repair = in.readByte() != 0;
                // This must stay the final read, because invoiceBean is the final value written.
                this.invoiceBean = in.readParcelable(InvoiceBean.class.getClassLoader());
        }

        /**
         * Android finds this static CREATOR by name to rebuild instances; newArray supplies typed
         * arrays of the requested size.
         */
        public static final Creator<OrderForPayBean> CREATOR = new Creator<OrderForPayBean>() {
                @Override
                public OrderForPayBean createFromParcel(Parcel source) {
                        return new OrderForPayBean(source);
                }

                @Override
                public OrderForPayBean[] newArray(int size) {
                        return new OrderForPayBean[size];
                }
        };
}

/*
 * Holds the payment outcome of one order: an id, a gift card type, trade and transaction
 * identifiers, string timestamps, the payment type, openid, a paid flag, the paid amount and the
 * price. It only carries data. writeToParcel and the protected constructor copy all twelve fields
 * in a shared order that is not the declaration order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateUpTopOrderBean implements Parcelable {


    /**
     * id : 3
     * user_agent : null
     * address : null
     * item_id : 4
     * gift_card_type : 2
     * item_title : fzcjjg
     * item_des : ddd
     * item_type : WxTopicItem
     * number : 1
     * pay_type : balance
     * alipay_trade_no : null
     * create_time : 2018-10-10 15:02:48
     * update_time : null
     * paid_time : 2018-10-10 23:02:49
     * cancelled : false
     * cancelled_time : null
     * cancelled_reason : null
     * paid_type : balance
     * wxpay_transaction_id : null
     * paid : true
     * paid_money : 0.0
     * book_id : 1
     * book_title : bks
     * book_code : XS20180927233850
     * price : 10.0
     */

    public int id;
    public int gift_card_type;
    public String alipay_trade_no;
    public String create_time;
    public String update_time;
    public String paid_time;
    public String paid_type;
    public String wxpay_transaction_id;
    public String openid;
    public boolean paid;
    public double paid_money;
    public double price;

    public CreateUpTopOrderBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel starts with gift_card_type and places id eighth, after wxpay_transaction_id.
        // The constructor follows this order, not the field declarations, so moving a line on one
        // side alone misaligns every later field.
        dest.writeInt(this.gift_card_type);
        dest.writeString(this.alipay_trade_no);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        dest.writeString(this.paid_time);
        dest.writeString(this.paid_type);
        dest.writeString(this.wxpay_transaction_id);
        dest.writeInt(this.id);
        dest.writeString(this.openid);
        // paid takes one byte, and the two doubles follow it, paid_money before price.
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.paid_money);
        dest.writeDouble(this.price);
    }

    protected CreateUpTopOrderBean(Parcel in) {
        this.gift_card_type = in.readInt();
        this.alipay_trade_no = in.readString();
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.paid_time = in.readString();
        this.paid_type = in.readString();
        this.wxpay_transaction_id = in.readString();
        // Must stay between the wxpay_transaction_id and openid reads to match writeToParcel.
        this.id = in.readInt();
        this.openid = in.readString();
        this.paid = in.readByte() != 0;
        this.paid_money = in.readDouble();
        // price is the last value read, so any field appended to writeToParcel must be read after
        // it here.
        this.price = in.readDouble();
    }

    public static final Creator<CreateUpTopOrderBean> CREATOR = new Creator<CreateUpTopOrderBean>() {
        @Override
        public CreateUpTopOrderBean createFromParcel(Parcel source) {
            return new CreateUpTopOrderBean(source);
        }

        @Override
        public CreateUpTopOrderBean[] newArray(int size) {
            return new CreateUpTopOrderBean[size];
        }
    };
}

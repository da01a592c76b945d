/*
 * Holds payment figures for an order: count, unit, original and total price, discount, coupon
 * code, likes used and amount paid. It also holds nested comments, choices, invoice and defaults
 * objects and a list of detail rows. It passes between components as a Parcelable, with
 * writeToParcel and the Parcel constructor sharing one field sequence that differs from
 * declaration order.
 */
package com.dratevo.xinshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailPayBean implements Parcelable {

    /**
     * Public no-argument constructor, kept because the Parcel constructor replaces the implicit
     * one.
     */
    public OrderDetailPayBean() {
    }

    public int count;
    public List<OrderDetailsBean> details;

    // 单价
    public double unit_price;
    public double total_price; // 商品支付总金额
    public double ori_price; // 原价
    public double discount; // 折扣
    public OrderDetailPayForCommentsBean comments;
    public OrderDetailPayForChoicesBean choices;
    public InvoiceBean invoice; // 发票
    public String coupon_no; // 优惠券券码
    public int likes_in_use; // 使用点赞数
    public double paid_money; // 实付金额
    public OrderDefaultsBean defaults;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Money values here are doubles written with writeDouble, whereas Order stores floats. The
        // reader must call readDouble at these same positions.
        dest.writeDouble(this.paid_money);
        dest.writeDouble(this.total_price);
        dest.writeString(this.coupon_no);
        // Each nested object goes through writeParcelable, which also handles null. The reader
        // passes each class's own loader.
        dest.writeParcelable(this.comments, flags);
        dest.writeParcelable(this.choices, flags);
        dest.writeParcelable(this.invoice, flags);
        dest.writeDouble(this.discount);
        dest.writeInt(this.likes_in_use);
        dest.writeDouble(this.ori_price);
        dest.writeDouble(this.unit_price);
        dest.writeParcelable(this.defaults, flags);
        // details is written last as a typed list. createTypedArrayList with
        // OrderDetailsBean.CREATOR rebuilds it, and a null list comes back as null.
        dest.writeTypedList(this.details);
    }

    protected OrderDetailPayBean(Parcel in) {
        this.count = in.readInt();
        this.paid_money = in.readDouble();
        this.total_price = in.readDouble();
        this.coupon_no = in.readString();
        this.comments = in.readParcelable(OrderDetailPayForCommentsBean.class.getClassLoader());
        this.choices = in.readParcelable(OrderDetailPayForChoicesBean.class.getClassLoader());
        this.invoice = in.readParcelable(InvoiceBean.class.getClassLoader());
        this.discount = in.readDouble();
        this.likes_in_use = in.readInt();
        this.ori_price = in.readDouble();
        this.unit_price = in.readDouble();
        this.defaults = in.readParcelable(OrderDefaultsBean.class.getClassLoader());
        this.details = in.createTypedArrayList(OrderDetailsBean.CREATOR);
    }

    public static final Creator<OrderDetailPayBean> CREATOR = new Creator<OrderDetailPayBean>() {
        @Override
        public OrderDetailPayBean createFromParcel(Parcel source) {
            return new OrderDetailPayBean(source);
        }

        @Override
        public OrderDetailPayBean[] newArray(int size) {
            return new OrderDetailPayBean[size];
        }
    };
}

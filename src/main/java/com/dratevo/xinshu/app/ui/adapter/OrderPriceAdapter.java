/*
 * Lists an order's price breakdown as rows of a title and a right-hand amount. getDetailPrice
 * builds the amount text from string resources, using the stored Context.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.OrderDetailsBean;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

public class OrderPriceAdapter extends BaseQuickAdapter<OrderDetailsBean, BaseViewHolder> {

    private Context context;

    public OrderPriceAdapter(List<OrderDetailsBean> info, Context context) {
        super(R.layout.price_for_order_item, info);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean item) {
        helper.setText(R.id.tv_price_one, item.title)
                .setText(R.id.tv_price_one_right, getDetailPrice(item));
    }

    /**
     * Cases are tried in order. A "first" row shows the original-price tip with its discount and
     * count. Otherwise a nonzero discount wins. Otherwise a delivery_fee row shows its value even
     * when that value is zero. Otherwise a nonzero value shows as a money discount, and a row with
     * neither yields an empty string.
     */
    private String getDetailPrice(OrderDetailsBean item) {
        String discount = "";
        if (TextUtils.equals("first",item.type) ){
            discount = context.getString(R.string.book_ori_price_tip, StringUtils.formatDoubleToString(item.discount),
                    item.count + "");
        } else {
            if (item.discount != 0){
                // The discount is multiplied by 10 and kept to one decimal, e.g. 0.8 becomes "8.0"
                // and 0.7 "7.0" (not the floating-point "7.000000000000001").
                discount = context.getString(R.string.discount_string, Math.round(100*item.discount)/10.0 + "");
            } else {
                if (TextUtils.equals("delivery_fee",item.type)){
                    discount = context.getString(R.string.history_money, StringUtils.formatDoubleToString(item.value));
                } else {
                    if (item.value != 0){
                        discount = context.getString(R.string.discount_money, StringUtils.formatDoubleToString(item.value));
                    }
                }

            }
        }
        return discount;
    }
}

/*
 * Binds top-up options in two row types. Type 0 shows an amount, its description, the price paid
 * and the saving percentage, while type 1 only restyles its views. In both, the check flag picks
 * red selected or grey colours and backgrounds, so toggling check and rebinding the row is what
 * changes its look.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.UpTopBalanceBean;

import java.util.List;

public class UpBalanceListAdapter extends BaseMultiItemQuickAdapter<UpTopBalanceBean, BaseViewHolder>{


    private Context context;

    public UpBalanceListAdapter(List<UpTopBalanceBean> info, Context context) {
        super(info);
        addItemType(0,R.layout.up_balance_list_adapter_item);
        addItemType(1,R.layout.up_balance_list_adapter_two_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpTopBalanceBean item) {
        // Any view type other than 0 or 1 is left unbound.
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_left_tip,item.description)
                        .setText(R.id.tv_number,item.value+"")//money
                        .setText(R.id.tv_left_tip_three,context.getString(R.string.up_top_paid_money_tip,getDiscountPercent(item.price,item.value)))
                        .setText(R.id.tv_left_tip_two,context.getString(R.string.up_top_paid_money,item.price+""))//money
                        .setTextColor(R.id.tv_unit, item.check ? 0xFFF56368 : 0xFF666666)
                        .setTextColor(R.id.tv_number, item.check ? 0xFFF56368 : 0xFF666666)
                        .setBackgroundRes(R.id.con_left, item.check ? R.drawable.top_up_red_bg : R.drawable.top_up_gray_bg)
                        .setBackgroundRes(R.id.linearLayout_bottom, item.check ? R.drawable.top_up_red__three_bg : R.drawable.top_up_gray_three_bg);
                break;
            case 1:
                helper.setTextColor(R.id.tv_right_tip, item.check ? 0xFFF56368 : 0xFF666666)
                        .setTextColor(R.id.tv_right_number, item.check ? 0xFFF56368 : 0xFF666666)
                        .setBackgroundRes(R.id.con_left, item.check ? R.drawable.top_up_red_bg : R.drawable.top_up_gray_bg)
                        .setBackgroundRes(R.id.linearLayout_right_bottom, item.check ? R.drawable.top_up_red__three_bg : R.drawable.top_up_gray_three_bg);
                break;
        }
    }

    /**
     * Computes how far price is below value: price 90 and value 100 give (100 − 90) / 100 × 100,
     * formatted as "10.00". String.format uses the default locale, so the decimal separator can be
     * a comma. A value of 0 gives "NaN" or "Infinity".
     */
    private String getDiscountPercent(double price, double value) {
        double discount = (value - price)/value * 100;//得到折扣是百分比类型的
        //格式化数据到两位小数，并且补齐两位小数点
        return String.format("%.2f", discount);
    }
}

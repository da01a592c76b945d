/*
 * Renders balance history rows. Each BalanceItemBean becomes a title chosen by category, a signed
 * amount coloured by direction, a formatted creation time and an optional paid-money note. convert
 * builds the displayed values, while getTitleFor maps the numeric category to a fixed label.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.BalanceItemBean;
import com.dratevo.xinshu.util.DateUtil;

import java.util.List;

public class BalanceListAdapter extends BaseQuickAdapter<BalanceItemBean, BaseViewHolder> {
    private Context context;

    public BalanceListAdapter(List<BalanceItemBean> data, Context context) {
        super(R.layout.balance_list_adapter_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceItemBean item) {
        // The amount is turned into text and any minus sign is stripped, so that the sign can be
        // added back explicitly. An amount of -30 becomes "30" and is shown as "-30", while 30
        // shows as "+30". Zero counts as non-negative, so it gets "+" and the highlight colour.
        String money = item.amount + "";
        money = money.replace("-", "");
        helper.setText(R.id.tv_title, getTitleFor(item.category))
                .setText(R.id.tv_value_top, item.amount >= 0 ? "+" + money : "-" + money)
                .setTextColor(R.id.tv_value_top, item.amount >= 0 ? 0xFFF56368 : 0xFF333333)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(item.create_time), "yyyy.MM.dd HH:mm"))
                .setText(R.id.tv_value_tip, context.getString(R.string.user_paid_money, item.paid_money + ""))
                .setVisible(R.id.tv_value_tip,item.paid_money == 0 ? false : true );
    }


    /**
     * Categories 1 through 7 each map to a fixed label. Any other value, including 0 or a negative
     * number, falls back to "其他".
     */
    private String getTitleFor(int category) {
        String name = "";
        switch (category) {
            case 1:
                name = "充值";
                break;
            case 2:
                name = "消费";
                break;
            case 3:
                name = "退款";
                break;
            case 4:
                name = "赠送";
                break;
            case 5:
                name = "返现";
                break;
            case 6:
                name = "下级代理";
                break;
            case 7:
                name = "粉丝订单";
                break;
            default:
                name = "其他";
                break;
        }
        return name;
    }


}

/*
 * Binds coupon rows for a single dialog layout with a plain action label. Each row shows the
 * amount, unit, name, expiry, a use threshold and an action label. It computes amount, unit and
 * threshold the same way as the multi-type coupon list, but it has no expiry tip, scope, claimed
 * colors or per-type layouts. The constructor's Context formats the string resources.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

public class HomeCouponsListAdapter extends BaseQuickAdapter<CouponsActivity, BaseViewHolder> {
    private Context context;

    public HomeCouponsListAdapter(List<CouponsActivity> data, Context context) {
        super(R.layout.dialog_coupons_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsActivity item) {
        // Both steps run for every item because this adapter has one layout.
        setViewType(helper, item);
        setViewType0(helper, item);
    }

    private void setViewType(BaseViewHolder helper, CouponsActivity item) {
        helper.setText(R.id.tv_number, getdiscount(item))
                .setText(R.id.tv_unit, getdiscountUnit(item))
                .setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? "普通优惠券" : item.name)
                .setText(R.id.tv_validity, context.getString(R.string.exprise_at_time, DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(item.expire_at), "yyyy.MM.dd HH:mm")));

    }

    private void setViewType0(BaseViewHolder helper, CouponsActivity item) {
        // Only tv_use is clickable; the click is reported through the adapter's child-click
        // listener.
        helper.setText(R.id.tv_use, getTipForType0(item))
                .setText(R.id.tv_use_if, getUseIf(item, context))
                .addOnClickListener(R.id.tv_use);
    }

    /**
     * Only an activity coupon that has not been claimed gets the claim label; claimed and ordinary
     * coupons both get the use label.
     */
    private String getTipForType0(CouponsActivity item) {
        if (item.is_acticity) {
            if (item.get) {
                return "立即使用";
            } else {
                return "立即领取";
            }
        } else {
            return "立即使用";
        }

    }

    /**
     * @param item
     * @Description 获取面额
     */
    private String getdiscount(CouponsActivity item) {

        // A double price such as 50.0 prints as "50.0", so the trailing ".0" is cut to "50"; 49.9
        // is shown unchanged.
        if (item.price >= 1) { //如果大于1 则显示面额
            String data = String.valueOf(item.price);
            if (data.endsWith("0") && data.contains(".")) {
                return data.split("\\.")[0];
            } else {
                return data;
            }

        } else {//否则显示折扣
            // Below 1 the price is a rate, shown multiplied by ten, e.g. 0.9 as 9.
            return StringUtils.formatDoubleToString(item.price * 10);
        }
    }

    /**
     * @param item
     * @Description 获取折扣单位
     */
    private String getdiscountUnit(CouponsActivity item) {
        if (item.price >= 1) { //如果大于1 则显示面额
            return "元";
        } else {
            return "折";
        }
    }

    private String getUseIf(CouponsActivity item, Context context) {
        // Threshold = price / (1 - max_discount); price 30 with max_discount 0.25 gives 30 / 0.75
        // = 40. Any decimal part in the formatted text is dropped before it is inserted into
        // use_coupons_if.
        if (item.price >= 1 && item.max_discount > 0) {
            double remainRate=1-item.max_discount;
            double threshold = item.price / remainRate;
            String data=StringUtils.formatDoubleToString(threshold);
            if (data.contains(".")){
                return context.getString(R.string.use_coupons_if,data.split("\\.")[0]);
            }

            return context.getString(R.string.use_coupons_if, data);
        } else if (item.price >= 1 && item.max_discount == 0) {
            return "无门槛";
        } else if (item.price < 1 && !(item.price < item.max_discount)) {
            return "无门槛";
        } else {
            return "请咨询客服";
        }
    }
}

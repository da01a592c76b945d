/*
 * Binds coupon rows in a list with four item types and three layouts. convert first fills the
 * fields every row shares: amount, unit, name, expiry text, the expiring-soon tip and scope. It
 * then fills the action area for the item's type: type 0 gets a claim or use button, type 1 a
 * check icon, and types 2 and 3 a reason the coupon cannot be used. The helpers read a price of 1
 * or more as a cash amount and a price below 1 as a discount rate. The constructor's Context
 * formats the string resources.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

public class CouponsListAdapter extends BaseMultiItemQuickAdapter<CouponsActivity, BaseViewHolder> {
    private Context context;

    public CouponsListAdapter(List<CouponsActivity> data, Context context) {
        super(data);
        // Types 2 and 3 share the gray layout and differ only in the reason text that
        // getCouponsTip picks.
        addItemType(0, R.layout.coupons_adapter_item);
        addItemType(1, R.layout.coupons_adapter_item_choose);
        addItemType(2, R.layout.coupons_adapter_gray_item);
        addItemType(3, R.layout.coupons_adapter_gray_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsActivity item) {
        // Shared fields are set before the per-type step, so the per-type methods only touch
        // tv_use and tv_use_if.
        setViewType(helper, item);
        switch (item.getItemType()) {
            case 0:
                setViewType0(helper, item);
                break;
            case 1:
                setViewType1(helper, item);
                break;
            case 2:
                setViewType2(helper, item);
                break;
            case 3:
                setViewType2(helper, item);
                break;
        }
    }

    private void setViewType(BaseViewHolder helper, CouponsActivity item) {
        // expire_at goes through DateUtil.getStandardTimeTwo to a value treated as epoch
        // milliseconds, which feeds both the formatted validity text and the one-day tip check.
        helper.setText(R.id.tv_number, getdiscount(item))
                .setText(R.id.tv_unit, getdiscountUnit(item))
                .setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? "普通优惠券" : item.name)
                .setText(R.id.tv_validity, context.getString(R.string.exprise_at_time, DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(item.expire_at), "yyyy.MM.dd HH:mm")))
                .setVisible(R.id.tv_tip, getTip(DateUtil.getStandardTimeTwo(item.expire_at)))
                .setText(R.id.tv_scope, getScop(item));

    }

    private void setViewType0(BaseViewHolder helper, CouponsActivity item) {
        // One condition, is_acticity and get both true, sets the claimed look on label, text color
        // and background together: gray text on a gray background, otherwise 0xFFF56368 on the
        // normal background. A tap on tv_use reaches the adapter's child-click listener.
        helper.setText(R.id.tv_use, getTipForType0(item))
                .setTextColor(R.id.tv_use, item.is_acticity && item.get ? 0xFF999999 : 0xFFF56368)
                .setBackgroundRes(R.id.tv_use, item.is_acticity && item.get ? R.drawable.use_coupons_gray_bg : R.drawable.use_coupons_bg)
                .setText(R.id.tv_use_if, getUseIf(item, context))
                .addOnClickListener(R.id.tv_use);
    }

    /**
     * Only activity coupons have a claim state; for any other coupon the flag get is ignored and
     * the use label is returned.
     */
    private String getTipForType0(CouponsActivity item) {
        if (item.is_acticity) {
            if (item.get) {
                return "已领取";
            } else {
                return "领取";
            }
        } else {
            return "去使用";
        }

    }

    /**
     * Here tv_use shows the reason text, not an action, and no click listener is attached.
     */
    private void setViewType2(BaseViewHolder helper, CouponsActivity item) {
        helper.setText(R.id.tv_use_if, "不可用原因")
                .setText(R.id.tv_use, getCouponsTip(item));
    }

    private void setViewType1(BaseViewHolder helper, CouponsActivity item) {
        // In the selectable layout tv_use holds an image, so item.check picks the checked or
        // unchecked icon.
        helper.setImageResource(R.id.tv_use, item.check ? R.mipmap.icon_check_true : R.mipmap.icon_check_false)
                .setText(R.id.tv_use_if, getUseIf(item, context));
    }

    //是否在一天内过期
    private boolean getTip(long date) {
        // Remaining time in milliseconds; a coupon already past expiry gives a negative value and
        // so also shows the tip.
        Long s = date - System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, and fits in an int.
        if (s < (24 * 60 * 60 * 1000)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param item
     * @Description 获取面额
     */
    private String getdiscount(CouponsActivity item) {

        // With a double price, String.valueOf(20.0) gives "20.0", which ends in 0 and contains a
        // point, so "20" is shown; 20.5 stays "20.5".
        if (item.price >= 1) { //如果大于1 则显示面额
            String data = String.valueOf(item.price);
            if (data.endsWith("0") && data.contains(".")) {
                return data.split("\\.")[0];
            } else {
                return data;
            }

        } else {//否则显示折扣
            // A rate below 1 is scaled by ten to match the 折 unit, e.g. 0.85 becomes 8.5 before
            // formatting.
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

    /**
     * @param item
     * @Description 获取使用范围
     */
    private String getScop(CouponsActivity item) {
        // Scope labels are gathered from products, then publish_types, then binding, each mapped
        // by its own StringUtils helper and joined with commas.
        StringBuffer sb = new StringBuffer();
        if (item.products != null && !item.products.isEmpty()) {
            for (int i=0;i<item.products.size();i++){
                sb.append(i==0?StringUtils.getBookType(item.products.get(i)) : ","+StringUtils.getBookType(item.products.get(i)));
            }

        }

        if (item.publish_types != null && !item.publish_types.isEmpty()) {
            for (int i=0;i<item.publish_types.size();i++) {
                // The comma test looks at the whole buffer, so the first publish type gets a
                // leading comma when products already added text.
                sb.append(sb.toString().length()==0?StringUtils.getBookTypeForA5(item.publish_types.get(i)):","+StringUtils.getBookTypeForA5(item.publish_types.get(i)));

            }
        }

        if (item.binding != null && !item.binding.isEmpty()) {
            for (int i=0;i<item.binding.size();i++) {
                sb.append(sb.toString().length()==0?StringUtils.getBookTypeForInt(item.binding.get(i)):","+StringUtils.getBookTypeForInt(item.binding.get(i)));
            }

        }

        // If none of the three lists adds a label, the scope shows as unrestricted.
        if (sb.toString().length() == 0) {
            return "无限制";
        } else {
            return context.getString(R.string.coupons, sb.toString());
        }

    }

    private String getUseIf(CouponsActivity item, Context context) {
        // The threshold is price / (1 - max_discount): price 10 and max_discount 0.2 give 10 / 0.8
        // = 12.5. If the formatted text contains a point, only the part before it, "12", goes into
        // the string resource.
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

    private String getCouponsTip(CouponsActivity activity){
        // Type 3 shows the same price / (1 - max_discount) threshold as getUseIf, with the
        // fraction dropped; any other type that reaches here gets the binding-unavailable text.
        if (activity.getItemType()==3) {
            double remainRate=1-activity.max_discount;
            double threshold = activity.price / remainRate;
            String data=StringUtils.formatDoubleToString(threshold);
            if (data.contains(".")){
                return context.getString(R.string.check_coupons_if,data.split("\\.")[0]);
            }

            return context.getString(R.string.check_coupons_if, data);
        } else {
            return "此装订不可用";
        }
    }



}

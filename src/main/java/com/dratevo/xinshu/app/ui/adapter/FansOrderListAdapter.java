/*
 * Binds reward rows from followers' orders: the sender's avatar and name, creation date, amount
 * and a withdrawal status. Status "1" is the only state drawn highlighted, and taps on the status
 * view go to the adapter's child-click listener.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

public class FansOrderListAdapter extends BaseQuickAdapter<RedpackDetail, BaseViewHolder> {
    public FansOrderListAdapter(List<RedpackDetail> data) {
        super(R.layout.fans_order_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedpackDetail item) {
        // from_user is dereferenced directly, so an item without it throws a NullPointerException.
        GlideUtils.loadHeadImage((ImageView) helper.getView(R.id.iv_fans_head), item.from_user.headimgurl);
        helper.setText(R.id.tv_name, item.from_user.nickname)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(item.create_time)))
                .setText(R.id.tv_use, getMoneyStatus(Integer.parseInt(item.status)))
                .setBackgroundRes(R.id.tv_use, TextUtils.equals(item.status, "1") ? R.drawable.register_btn_bg : R.drawable.register_gray_btn_bg)
                .addOnClickListener(R.id.tv_use)
                .setText(R.id.tv_money, "￥" + item.value)
                .setTextColor(R.id.tv_money, TextUtils.equals(item.status, "1") ? 0xFFF56368 : 0xFF999999);
    }

    /**
     * Maps 0, 1 and 2 to withdrawn, withdrawable and in-progress labels; any other value gives an
     * empty string.
     */
    private String getMoneyStatus(int type) {
        String status = "";
        if (type == 0) {
            status = "已提现";
        } else if (type == 1) {
            status = "可提现";
        } else if (type == 2) {
            status = "提现中";
        }
        return status;


    }
}

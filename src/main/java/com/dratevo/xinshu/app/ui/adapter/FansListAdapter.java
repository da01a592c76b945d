/*
 * Binds a follower row: avatar, nickname, follow date and whether the follower has placed an
 * order.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansDetail, BaseViewHolder> {
    public FansListAdapter(List<FansDetail> data) {
        super(R.layout.fans_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansDetail item) {
        GlideUtils.loadHeadImage((ImageView) helper.getView(R.id.iv_fans_head), item.headimgurl);
        // has_orders drives both the label and its color, 0xFFF56368 for ordered and 0xFF999999
        // otherwise.
        helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_date, DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(item.follow_time)))
                .setText(R.id.tv_use, item.has_orders ? "已下单" : "未下单")
                .setTextColor(R.id.tv_use, item.has_orders ? 0xFFF56368 : 0xFF999999);
    }
}

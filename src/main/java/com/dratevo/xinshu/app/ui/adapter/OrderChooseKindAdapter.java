/*
 * Renders each delivery option as a single label whose text colour and background switch between a
 * red selected style and a grey one, according to the item's check flag. The adapter only reads
 * check and never sets it.
 */
package com.dratevo.xinshu.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.OrderDeliveryBean;

import java.util.List;

public class OrderChooseKindAdapter extends BaseQuickAdapter<OrderDeliveryBean, BaseViewHolder> {

	public OrderChooseKindAdapter(List<OrderDeliveryBean> info) {
		super(R.layout.choose_paoduct_for_order_item, info);
	}


	@Override
	protected void convert(BaseViewHolder helper, OrderDeliveryBean item) {
		helper.setText(R.id.tv_kind_one, item.title)
				.setTextColor(R.id.tv_kind_one, item.check ? 0xFFF56368 : 0xFF666666)
				.setBackgroundRes(R.id.tv_kind_one, item.check ? R.drawable.top_up_red_bg : R.drawable.top_up_gray_bg);
	}
}

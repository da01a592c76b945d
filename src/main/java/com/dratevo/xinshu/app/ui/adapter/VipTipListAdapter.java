/*
 * Shows one line per membership grade: its number, its sum and its discount, each inserted into a
 * string resource. The discount is multiplied by ten and concatenated without rounding, unlike the
 * rounding OrderPriceAdapter applies.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.GradeBean;

import java.util.List;

public class VipTipListAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {

	private Context context;

	public VipTipListAdapter(List<GradeBean> info, Context context) {
		super(R.layout.tip_adapter_item, info);
		this.context = context;
	}


	@Override
	protected void convert(BaseViewHolder helper, GradeBean item) {
		helper.setText(R.id.tv_number, context.getString(R.string.grade_num, item.grade))
				.setText(R.id.tv_validity, context.getString(R.string.grade_tip, item.sum))
				.setText(R.id.tv_cash, context.getString(R.string.grade_content, item.discount *10 + ""));
	}
}

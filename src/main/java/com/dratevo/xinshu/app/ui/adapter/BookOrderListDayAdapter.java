/*
 * Shows one month label per grid cell, and marks months that are not checked with strike-through
 * and a lighter color.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.BookListDateMonthBean;

import java.util.List;

public class BookOrderListDayAdapter extends BaseQuickAdapter<BookListDateMonthBean,BaseViewHolder> {


    public BookOrderListDayAdapter(List<BookListDateMonthBean> data) {
        super(R.layout.order_list_adapter_day_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListDateMonthBean item) {
        TextView tv_month=helper.getView(R.id.tv_month);
        // months is parsed as an int with its sign dropped, so "-3" shows as 3月; a non-numeric
        // value throws NumberFormatException.
        tv_month.setText(Math.abs(Integer.valueOf(item.months))+"月");
        // An unchecked month is struck through; a checked one is not, also on a recycled view.
        tv_month.getPaint().setAntiAlias(true);
        tv_month.getPaint().setStrikeThruText(!item.checked);
        tv_month.setTextColor(item.checked?0xFF4A4A4A:0xFF919191);
    }
}

/*
 * Draws one month cell per BookListDateMonthBean, showing the month number as text and choosing
 * the background from the checked flag. The cell's container is the child click target that the
 * year adapter listens for.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.BookListDateMonthBean;

import java.util.List;

public class BookDirctoryChangeMonthAdapter extends BaseQuickAdapter<BookListDateMonthBean, BaseViewHolder> {
    private Context context;

    public BookDirctoryChangeMonthAdapter(List<BookListDateMonthBean> months, Context context) {
        super(R.layout.directory_adapter_day_item, months);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListDateMonthBean item) {
        // months holds the month as a string and is parsed to an integer. Its absolute value is
        // shown, so "-3" and "3" both display as 3月, and a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        helper.setText(R.id.tv_month, Math.abs(Integer.valueOf(item.months)) + "月")
                .addOnClickListener(R.id.relativeLayout)
                .setBackgroundRes(R.id.relativeLayout, item.checked ?
                        R.drawable.check_time_bg :
                        R.drawable.check_time_false_bg);
    }
}

/*
 * Lists order dates grouped by year, and each year row holds a six-column grid of that year's
 * months built by BookOrderListDayAdapter. Tapping a month joins the row's year with a two-digit
 * month and passes that string to the DirectoryItemClickListener supplied at construction.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.ui.dialog.OrderListDialog;
import com.dratevo.xinshu.model.bean.BookListDateBean;
import com.dratevo.xinshu.model.bean.BookListDateMonthBean;

import java.util.List;

/**
 *
 *
 *
 * 订书列表的Adapter
 * */
public class BookOrderListAdapter extends BaseQuickAdapter<BookListDateBean,BaseViewHolder> {

    private Context context;
    private OrderListDialog.DirectoryItemClickListener directoryItemClickListener;
    public BookOrderListAdapter(List<BookListDateBean> data, Context context, OrderListDialog.DirectoryItemClickListener directoryItemClickListener) {
        super(R.layout.order_list_adapter_item, data);
        this.context=context;
        this.directoryItemClickListener=directoryItemClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final BookListDateBean item) {
        // The divider is hidden, though it keeps its space, for any row whose year equals the
        // first row's year, so the top row has no divider.
        helper.setText(R.id.tv_year,item.year).setVisible(R.id.view_line,!TextUtils.equals(item.year,getData().get(0).year));
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),6));
        // Each bind builds a new month adapter and click listener over item.months, so a recycled
        // row shows only its own year's months.
        BookOrderListDayAdapter adapter=new BookOrderListDayAdapter(item.months);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookListDateMonthBean monthBean= (BookListDateMonthBean) adapter.getItem(position);
                StringBuffer time=new StringBuffer();
                time.append(item.year);
                // Pads one-digit months: a month "3" becomes "03" after the year, while "11" is
                // appended as it is, so the result is always the year followed by two digits.
                if (monthBean.months.length()==1){
                    time.append(0);
                }
                time.append(monthBean.months);
                directoryItemClickListener.directoryItemClick(time.toString());
            }
        });

        recyclerView.setAdapter(adapter);

    }
}

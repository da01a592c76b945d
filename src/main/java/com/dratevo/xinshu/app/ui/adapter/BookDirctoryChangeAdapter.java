/*
 * Builds a year-by-year directory editor. Each BookListDateBean row shows its year, a whole-year
 * action label and a nested six-column grid of its months. Month taps toggle that month's checked
 * flag inside the nested adapter, while taps on the left area go to the outer adapter's child
 * click listener with the year's position.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.BookListDateBean;
import com.dratevo.xinshu.model.bean.BookListDateMonthBean;

import java.util.List;

public class BookDirctoryChangeAdapter extends BaseQuickAdapter<BookListDateBean, BaseViewHolder> {

    private Context context;

    public BookDirctoryChangeAdapter(List<BookListDateBean> data, Context context) {
        super(R.layout.directory_list_adapter_item, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BookListDateBean item) {
        // the year counts as fully selected once more than half of its months are checked
        boolean checkedAll = false;
        // Counting stops as soon as a majority is reached. With 12 months, 12 / 2 is 6, so the 7th
        // checked month sets checkedAll; with 5 months, 3 are needed. A null or empty month list
        // leaves checkedAll false, so the label offers to select the whole year.
        if (item.months != null && !item.months.isEmpty()) {
            int checkCount = 0;
            for (int i = 0; i < item.months.size(); i++) {
                if (item.months.get(i).checked) {
                    checkCount += 1;
                    if (checkCount > item.months.size() / 2) {
                        checkedAll = true;
                        break;
                    }
                }
            }
        }
        helper.setText(R.id.tv_year, item.year + "年")
                .setText(R.id.tv_status, checkedAll ? "删除整年" : "选择整年")
                .addOnClickListener(R.id.con_left);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 6));
        // A fresh nested adapter and layout manager are built on every bind, so the grid always
        // reflects the current item.months list. Toggling a month refreshes only that month cell,
        // and the year label computed above stays the same until the outer row is bound again.
        BookDirctoryChangeMonthAdapter adapter = new BookDirctoryChangeMonthAdapter(item.months, context);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.relativeLayout) {
                    BookListDateMonthBean bookListDatetime = (BookListDateMonthBean) adapter.getItem(position);
                    bookListDatetime.checked = !bookListDatetime.checked;
                    adapter.notifyItemChanged(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }
}

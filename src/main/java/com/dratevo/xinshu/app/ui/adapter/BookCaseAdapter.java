/*
 * Fills each bookshelf row from an OrderBook with the title, the A5 type label and page count, a
 * book-type icon, the cover and a corner status badge. The buy and confirm buttons are registered
 * as child click targets, so the hosting screen's child click listener receives them together with
 * the row position.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.widget.CornerTipView;

import java.util.List;

public class BookCaseAdapter extends BaseQuickAdapter<OrderBook, BaseViewHolder> {

    public BookCaseAdapter(List<OrderBook> data) {
        super(R.layout.bookcase_adapter_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderBook item) {
        CornerTipView cornerTipView = (CornerTipView) helper.getView(R.id.tv_update);
        helper.setText(R.id.tv_book_name, item.title)
                .setText(R.id.tv_descrition, StringUtils.getBookTypeForA5(item.type) + "/" + item.pages +"页")
                .setImageResource(R.id.icon_type, StringUtils.getResouceIdForBookType(item.book_type))
                .addOnClickListener(R.id.tv_buy)
                .addOnClickListener(R.id.tv_ok);
        // Upgrade or republish takes precedence over sharing, so a book that needs an update and
        // is also shared shows only the update badge. The badge is set on every bind because rows
        // are recycled; skipping the else branch would leave an earlier book's badge showing.
        if (item.need_upgrade || item.need_republish) {
            cornerTipView.setVisibility(View.VISIBLE);
            cornerTipView.setTipBackgroundColor(0xFF68C5B3);
            cornerTipView.setTipContent("有更新");
        } else if (item.shared){
            cornerTipView.setVisibility(View.VISIBLE);
            cornerTipView.setTipBackgroundColor(0xFFFFC107);
            cornerTipView.setTipContent("分享中");
        } else {
            cornerTipView.setVisibility(View.INVISIBLE);
        }
        GlideUtils.loadBookCoverImage((ImageView) helper.getView(R.id.icon_book_cover), StringUtils.getCoverUrl(item));
    }
}

/*
 * Binds OrderBook entries into a two-type list: type 0 rows show a checkable book with its title,
 * format and page description and its cover, while type 1 rows use their own layout and get no
 * data bound here.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

public class AddBookListAdapter extends BaseMultiItemQuickAdapter<OrderBook, BaseViewHolder> {

    public AddBookListAdapter(List<OrderBook> data) {
        super(data);
        addItemType(0, R.layout.check_book_adapter_item);
        addItemType(1, R.layout.add_book_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBook item) {
        // Only type 0 rows are filled. The check icon mirrors item.checked, so flipping that flag
        // and refreshing the row changes the mark, and a book of 120 pages gets a description of
        // the getBookTypeForA5 label followed by "/120页".
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_book_name, item.title)
                    .setImageResource(R.id.iv_check, item.checked ? R.mipmap.icon_check_true : R.mipmap.icon_check_false)
                    .setText(R.id.tv_descrition, StringUtils.getBookTypeForA5(item.type) +"/" + item.pages+ "页");
            GlideUtils.loadBookCoverImage((ImageView) helper.getView(R.id.icon_book_cover), StringUtils.getCoverUrl(item));

        }

    }
}

/*
 * Binds each Order to an order-list row showing the book title, a price line, a book-type icon,
 * two status-dependent button labels and a cover image loaded through GlideUtils. The price line
 * is the paid amount after a fullwidth yen sign, a slash, then the set count. The two buttons,
 * tv_buy and tv_ok, are registered as child click targets, so the hosting screen handles their
 * taps through the adapter's item-child-click callback rather than here.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.Order;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

public class OrderCaseAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public OrderCaseAdapter(List<Order> info) {
        super(R.layout.my_order_adapter_item, info);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // The labels are crossed: tv_buy shows the right-hand text and tv_ok shows the left-hand
        // text.
        helper.setText(R.id.tv_book_name, item.book_name)
                .setText(R.id.tv_order_price, "\uffe5" + item.paid_money + " / " + item.count + "套")
                .setBackgroundRes(R.id.icon_type, getResouceId(item.book_type))
                .setText(R.id.tv_buy, getTextForRight(item.status))
                .setText(R.id.tv_ok, getTextForLeft(item.status))
                .addOnClickListener(R.id.tv_buy)
                .addOnClickListener(R.id.tv_ok);
        GlideUtils.loadBookCoverImage((ImageView) helper.getView(R.id.icon_book_cover), StringUtils.getCoverUrl(item.book));
    }

    /**
     * Maps a book_type tag to its bookcase icon. Any other tag leaves the result 0, and a null tag
     * throws because a switch on a null String does.
     */
    public int getResouceId(String tag) {
        int icon = 0;
        switch (tag) {
            case "diarybook"://日记本
                icon = R.mipmap.icon_bookcase_diary;
                break;
            case "wxbook"://微信
                icon = R.mipmap.icon_bookcase_wechat;
                break;
            case "wbbook"://微博
                icon = R.mipmap.icon_bookcase_weibo;
                break;
            case "album":
                icon = R.mipmap.icon_album_sel;
                break;
        }
        return icon;
    }

    /**
     * 根据订单状态返回左侧按钮文字
     *
     * @param status
     */
    private String getTextForLeft(int status) {
        // Status 0 asks for payment, 1 and 2 both read as paid, and 3 offers logistics; any other
        // status yields an empty label.
        String text = "";
        switch (status) {
            case 0:
                text = "去付款";
                break;
            case 1:
            case 2:
                text = "已付款";
                break;
            case 3:
                text = "查看物流";
                break;
        }
        return text;
    }


    private String getTextForRight(int status) {
        // Every status from 0 to 3 gets the same reading label; other statuses leave it empty.
        String text = "";
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
                text = "阅读";
                break;
        }
        return text;
    }
}

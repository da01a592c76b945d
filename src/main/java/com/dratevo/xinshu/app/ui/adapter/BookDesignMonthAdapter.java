/*
 * Shows a grid of images in three forms selected by item type: 0 is a chosen product image, 1 is
 * an upload slot and 2 is a local image that can also be deleted. Every type reports taps on its
 * image to the child click listener, so the host tells actions apart by view id and item type.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

public class BookDesignMonthAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public BookDesignMonthAdapter(List<ImageBean> data, Context context) {
        super(data);
        addItemType(0, R.layout.book_product_adapter_item);
        addItemType(1, R.layout.book_product_upload_adapter_item);
        addItemType(2, R.layout.book_product_local_adapter_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                GlideUtils.loadRoundConnerInserts((ImageView) helper.getView(R.id.image), item.src, 6);
                // The close marker shows only while the item is checked. Unlike a gone view, it
                // keeps its space when hidden.
                helper.setVisible(R.id.iv_close, item.checked)
                        .addOnClickListener(R.id.image);
                break;
            case 1:
                helper.addOnClickListener(R.id.image);
                break;
            case 2:
                GlideUtils.loadRoundConnerInserts((ImageView) helper.getView(R.id.image), item.src, 6);
                // For local images the close marker and the delete button are mutually exclusive.
                // A checked item shows the marker, and an unchecked one shows the delete button,
                // which is also a click target.
                helper.setVisible(R.id.iv_close, item.checked)
                        .setVisible(R.id.iv_delete, !item.checked)
                        .addOnClickListener(R.id.iv_delete)
                        .addOnClickListener(R.id.image);
                break;
            default:
                break;
        }
    }
}

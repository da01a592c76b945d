/*
 * Binds product images in two sizes: item types 1 and 2 pick a normal or a big layout. convert
 * fills both types the same way, since each layout carries the same image, close marker and name
 * views.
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

public class BookDesignProductAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public BookDesignProductAdapter(List<ImageBean> data, Context context) {
        super(data);
        addItemType(1, R.layout.book_product_adapter_item);
        addItemType(2, R.layout.book_product_adapter_item_big);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        GlideUtils.loadRoundConnerInserts((ImageView) helper.getView(R.id.image), item.src, 6);
        // The close marker is visible only for checked items, and image taps go to the child click
        // listener.
        helper.setVisible(R.id.iv_close, item.checked)
                .setText(R.id.tv_name, item.name)
                .addOnClickListener(R.id.image);
    }
}

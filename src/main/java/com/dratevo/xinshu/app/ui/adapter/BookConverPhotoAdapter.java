/*
 * Lists cover photo choices as rounded network images. Each item gets its own close marker, and
 * taps on the image are reported through the child click listener.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

public class BookConverPhotoAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public BookConverPhotoAdapter(List<ImageBean> data,int emptyView, Context context) {
        super(R.layout.book_conver_image_adapter_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        GlideUtils.loadNetRoundConnerImage((ImageView) helper.getView(R.id.image), item.src, context, 14);
        // The close marker appears only for checked items. For unchecked items it is removed from
        // the layout, so it takes no space.
        helper.setGone(R.id.iv_close, item.checked)
                .addOnClickListener(R.id.image);
    }
}

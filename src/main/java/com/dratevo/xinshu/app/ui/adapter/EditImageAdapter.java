/*
 * Binds a grid of image slots where each ImageBean is either an add button (type 1) or a picture
 * loaded by URL (type 2). The close icon is shown only for checked items, and taps on both views
 * go to the adapter's child-click listener.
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

/**
 * Shows an add button or a picture per item; layoutId is stored but not read here.
 */
public class EditImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    /**
     * Kept from the constructor; the layout actually inflated is always
     * book_message_adapter_image.
     */
    private int layoutId;
    private Context context;

    public EditImageAdapter(List<ImageBean> data, int layoutId, Context context) {
        super(R.layout.book_message_adapter_image, data);
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // 1: 添加按钮, 2: 图片
        if (item.type == 1) {
            helper.setImageResource(R.id.image, R.mipmap.icon_add_image);
        } else if (item.type == 2) {
            // The picture is loaded through GlideUtils with a corner radius argument of 14.
            GlideUtils.loadNetRoundConnerImageTwo((ImageView) helper.getView(R.id.image), item.src, context, 14);
        }
        // The listeners and visibility are set for every item type, so the add button also reports
        // taps on R.id.image.
        helper.addOnClickListener(R.id.image)
                .addOnClickListener(R.id.iv_close)
                .setVisible(R.id.iv_close, item.checked);



    }
}

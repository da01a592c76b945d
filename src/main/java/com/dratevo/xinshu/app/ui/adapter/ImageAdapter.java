/*
 * Shows each ImageBean's src as a rounded network image in a single-image layout.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public ImageAdapter(List<ImageBean> data) {
        super(R.layout.detail_adapter_image_test,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // mContext comes from the base adapter; the corner radius argument is 12.
        GlideUtils.loadNetRoundImage((ImageView) helper.getView(R.id.image),item.src,mContext, 12);

    }
}

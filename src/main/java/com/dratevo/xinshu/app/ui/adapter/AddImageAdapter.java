/*
 * Shows a grid of ImageBean entries in which type 0 items load a local picture with rounded
 * corners and type 1 items show a fixed add-image icon. Both types share one layout, so only the
 * view type decides what is drawn.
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

public class AddImageAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

    private Context context;

    public AddImageAdapter(List<ImageBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.add_image_adapter_item);
        addItemType(1, R.layout.add_image_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // The view type comes from each item's getItemType through the multi-item base class. Type
        // 0 uses the stored context for loading, and a type other than 0 or 1 draws nothing here.
        switch (helper.getItemViewType()) {
            case 0:
                  GlideUtils.loadLocationRoundImage((ImageView) helper.getView(R.id.image), item.src, context, 12);
                break;
            case 1:
                ImageView imageView = (ImageView)helper.getView(R.id.image);
                imageView.setImageResource(R.mipmap.icon_add_image);
                break;
            default:
                break;
        }
    }
}

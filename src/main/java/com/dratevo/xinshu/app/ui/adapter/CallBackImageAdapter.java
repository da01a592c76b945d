/*
 * Shows a list of image URLs; the layout id given at construction picks both the inflated layout
 * and the way each image is loaded.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

/**
 *
 *书的图片列表
 * */
public class CallBackImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private int layoutId;
    private Context context;

    public CallBackImageAdapter(List<String> data, int layoutId, Context context) {
        super(layoutId, data);
        this.layoutId=layoutId;
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {


        // Only the two listed layouts bind anything, and with any other layout id the image view
        // stays as inflated. Both load with radius 14, one with the rounded-corner loader and one
        // with the round loader.
        switch (layoutId){
            case R.layout.book_message_adapter_image:
                GlideUtils.loadNetRoundConnerImage((ImageView) helper.getView(R.id.image),item,context,14);
                break;
            case R.layout.call_backdetail_adapter_image:
                GlideUtils.loadNetRoundImage((ImageView) helper.getView(R.id.image),item,context,14);
                break;
        }
    }
}

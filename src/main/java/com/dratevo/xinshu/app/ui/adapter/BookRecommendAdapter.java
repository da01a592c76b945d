/*
 * Binds draggable recommendation rows that show a comment, a nickname and a rounded avatar. Each
 * row's button flips its text (移除 "remove" or 添加 "add"), color and background by isChecked. Button
 * taps reach the owner through the item-child click listener registered here.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.RecommendMessage;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

/**
 *
 * 推荐好书
 *
 * */
public class BookRecommendAdapter extends BaseItemDraggableAdapter<RecommendMessage,BaseViewHolder> {

    private Context context;

    public BookRecommendAdapter(List<RecommendMessage> data, Context context) {
        super(R.layout.recommend_adapter_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendMessage item) {
        helper.setText(R.id.tv_des,item.comment)
                .setText(R.id.tv_name,item.nickname)
                .setText(R.id.tv_button,item.isChecked?"移除":"添加")
                .setTextColor(R.id.tv_button,item.isChecked?0xFF999999:0xFFF56368)
                .setBackgroundRes(R.id.con_right,item.isChecked?R.drawable.add_book_message_recommend_bg_right:R.drawable.add_book_message_recommend_right_red)
                .addOnClickListener(R.id.tv_button);
        // The avatar is loaded with corners of radius 4.
        GlideUtils.loadNetRoundConnerImage(((ImageView)helper.getView(R.id.iv_head)),item.headimgurl,context,4);
    }
}

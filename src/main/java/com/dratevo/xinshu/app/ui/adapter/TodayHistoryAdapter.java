/*
 * Shows mood entries in two row types registered in the constructor: type 0 uses the text layout
 * and type 1 the image layout. Every row gets its text, year, month-day and a source icon. Image
 * rows also load their first picture with rounded corners and register the image as a child click
 * target.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

public class TodayHistoryAdapter extends BaseMultiItemQuickAdapter<XinshuMood, BaseViewHolder> {

    private Context context;

    public TodayHistoryAdapter(int textLayoutId, int imageLayoutId, List<XinshuMood> info, Context context) {
        super(info);
        addItemType(0, textLayoutId);
        addItemType(1, imageLayoutId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, XinshuMood item) {
        // Image rows need pics to hold at least one entry, since index 0 is read.
        if (helper.getItemViewType() == 1) {
            helper.addOnClickListener(R.id.image);
            GlideUtils.loadNetRoundImage((ImageView) helper.getView(R.id.image), item.pics.get(0).src, context, 12);
        }
        helper.setText(R.id.text, item.text)
                .setText(R.id.tv_year, DateUtil.getCurrentYear(item.getTime()))
                .setText(R.id.tv_day, DateUtil.getCurrentMonthAndDay(item.getTime()))
                .setImageResource(R.id.icon_type, getDrawableRes(item.source));
    }

    /**
     * Unknown sources fall back to the diary icon, but a null source still throws in the String
     * switch.
     */
    public int getDrawableRes(String tag) {
        switch (tag) {
            case "diarybook":
                return R.mipmap.icon_diary_history;
            case "wxbook":
                return R.mipmap.icon_wechat_history;
            case "wbbook":
                return R.mipmap.icon_weibo_history;
            default:
                return R.mipmap.icon_diary_history;
        }
    }
}

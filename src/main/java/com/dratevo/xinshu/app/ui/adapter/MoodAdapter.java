/*
 * Binds a timeline of mood entries across seven item types, each mapped by the constructor to a
 * layout id supplied by the caller. convert switches on the row's view type: a today header, date
 * rows, a content entry point, text entries and image entries. Text and image entries also get a
 * source icon from getDrawableRes. Clicks on the header, the content entry and the images go to
 * the adapter's child-click listener.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

public class MoodAdapter extends BaseMultiItemQuickAdapter<XinShuMoodSection, BaseViewHolder> {
    private Context context;

    /**
     * Each layout id argument is registered under a fixed type: 0 today header, 1 date, 2 today
     * content, 3 and 6 text, 4 and 5 image.
     */
    public MoodAdapter(List<XinShuMoodSection> data, int todyInHistory,
                       int time, int todyContent, int textItem,
                       int imageItem, int imageItemTwo, int textItemTwo, Context context) {

        super(data);
        addItemType(0, todyInHistory);
        addItemType(1, time);
        addItemType(2, todyContent);
        addItemType(3, textItem);
        addItemType(4, imageItem);
        addItemType(5, imageItemTwo);
        addItemType(6, textItemTwo);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, XinShuMoodSection item) {
        // getItemViewType returns the type registered in the constructor, so the cases match those
        // numbers.
        switch (helper.getItemViewType()) {
            case 0:
                // The header always shows the current date; only the isNew dot comes from the
                // item.
                long dateTimeAt0 = System.currentTimeMillis();
                helper.setText(R.id.tv_day, DateUtil.getCurrentDay(dateTimeAt0))
                        .setText(R.id.tv_year, DateUtil.getCurrentYearAndMonth(dateTimeAt0))
                        .setText(R.id.tv_week, DateUtil.dateToWeek(dateTimeAt0))
                        .setVisible(R.id.point, item.xinshuMood.isNew)
                        .addOnClickListener(R.id.today_in_history);
                break;
            case 1:
                // Date rows use the item's own time instead of the clock.
                long dateTimeAt = item.xinshuMood.getTime();
                helper.setText(R.id.tv_day, DateUtil.getCurrentDay(dateTimeAt));
                helper.setText(R.id.tv_year, DateUtil.getCurrentYearAndMonth(dateTimeAt));
                helper.setText(R.id.tv_week, DateUtil.dateToWeek(dateTimeAt));
                break;
            case 2:
                helper.addOnClickListener(R.id.today_content);
                break;
            case 3:
            // Types 3 and 6 bind the same fields and differ only in layout.
            case 6:
                helper.setText(R.id.text, item.xinshuMood.text)
                        .setImageResource(R.id.icon_point, getDrawableRes(item.xinshuMood.source));
                break;
            case 4:
            case 5:
                helper.setText(R.id.text, item.xinshuMood.text)
                        .setImageResource(R.id.icon_point, getDrawableRes(item.xinshuMood.source))
                        .addOnClickListener(R.id.image);
                // Only the first picture is shown; an empty pics list makes get(0) throw
                // IndexOutOfBoundsException.
                GlideUtils.loadNetRoundImage((ImageView) helper.getView(R.id.image), item.xinshuMood.pics.get(0).src, context, 12);
                break;
            default:
                break;

        }

    }

    /**
     * Any source other than diarybook, wxbook or wbbook keeps the day icon. A null source throws a
     * NullPointerException, since a switch on a String does.
     */
    public int getDrawableRes(String source) {
        int resId = R.mipmap.icon_time_day;
        switch (source) {
            case "diarybook":
                resId = R.mipmap.icon_time_day;
                break;
            case "wxbook":
                resId = R.mipmap.icon_time_wechat;
                break;
            case "wbbook":
                resId = R.mipmap.icon_time_weibo;
                break;
        }
        return resId;
    }
}

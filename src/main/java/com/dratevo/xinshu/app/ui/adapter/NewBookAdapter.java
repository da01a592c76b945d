/*
 * Lists the book types a user can start, with cover, name and description picked from each item's
 * source.
 */
package com.dratevo.xinshu.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.NewBookBean;

import java.util.List;

public class NewBookAdapter extends BaseQuickAdapter<NewBookBean, BaseViewHolder> {

    public NewBookAdapter(List<NewBookBean> data) {
        super(R.layout.book_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBookBean item) {
        // The item is filled in place and the same instance is returned, so the values stay set on
        // the list's data.
        NewBookBean newBookBean = getNewBookBean(item);
        helper.setText(R.id.tv_descrition, newBookBean.text_des)
                .setText(R.id.tv_book_name, newBookBean.text_name)
                .setImageResource(R.id.icon_type, newBookBean.cover_id);
    }

    public NewBookBean getNewBookBean(NewBookBean item) {
        // A source outside the four cases leaves cover_id, text_name and text_des as they were; a
        // null source throws a NullPointerException in the String switch.
        switch (item.source) {
            case "diarybook":
                item.cover_id = R.mipmap.cover_everyday;
                item.text_name = "日记书";
                item.text_des = "用照片记录生活，定制你的专属日记书";
                break;
            case "wbbook":
                item.cover_id = R.mipmap.cover_weibo;
                item.text_name = "微博书";
                item.text_des = "导入微博原创内容，一键打印微博书";
                break;
            case "wxbook":
                item.cover_id = R.mipmap.cover_wechat;
                item.text_name = "微信书";
                item.text_des = "一键打印你的朋友圈，微信从此跃然纸上";
                break;

            // "more" is the entry for further import sources rather than a single book type.
            case "more":
                item.cover_id = R.mipmap.cover_more;
                item.text_name = "更多心书";
                item.text_des = "更多社交网站导入，导入生活，一键成册";
                break;
        }
        return item;
    }
}

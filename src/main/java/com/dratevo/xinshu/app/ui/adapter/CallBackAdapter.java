/*
 * Binds return-visit records into rows of text, book type labels, a cover and an avatar. Each
 * missing field is replaced by an empty string, a fallback label or a null image, so a partial
 * record still binds.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

/**
 *
 *
 * 回访列表的adapter
 *
 * */
public class CallBackAdapter extends BaseQuickAdapter<CallBackBean,BaseViewHolder> {

    public CallBackAdapter(List<CallBackBean> data) {
        super(R.layout.list_adapter_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CallBackBean item) {
        // tv_type_two shows 未知 ("unknown") when the record has no book; otherwise the binding
        // value is turned into a label by StringUtils.
        helper.setText(R.id.tv_des, TextUtils.isEmpty(item.content) ? "" : item.content)
                .setText(R.id.tv_name, item.creator == null || TextUtils.isEmpty(item.creator.name) ? "" : item.creator.name)
                .setText(R.id.tv_type_one, getTypeAndpage(item))
                .setText(R.id.tv_type_two, item.book==null?"未知":StringUtils.getBookTypeForInt(item.book.binding));
        // Only the first picture serves as the cover. With no picture or avatar the view is
        // cleared (a null url), so a recycled row does not keep the previous record's image.
        if (item.pic_list!=null&&!item.pic_list.isEmpty()){
            GlideUtils.loadCoverImage((ImageView) helper.getView(R.id.icon_type), item.pic_list.get(0));
        }else {
            GlideUtils.loadCoverImage((ImageView) helper.getView(R.id.icon_type), null);
        }
        if (item.creator!=null&&!TextUtils.isEmpty(item.creator.avatar)){
            GlideUtils.loadCoverImage((ImageView) helper.getView(R.id.iv_head), item.creator.avatar);
        }else {
            GlideUtils.loadCoverImage((ImageView) helper.getView(R.id.iv_head), null);
        }
    }

    /**
     * Returns an empty string when the record, its book or the book type is missing, and otherwise
     * the StringUtils label for that type.
     */
    public String getTypeAndpage(CallBackBean item) {
        if (item==null||item.book==null||TextUtils.isEmpty(item.book.type)){
            return "";
        }else {
            return StringUtils.getBookTypeForA5(item.book.type);
        }
    }
}

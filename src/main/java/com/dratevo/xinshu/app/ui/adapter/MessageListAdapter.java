/*
 * Binds push-message rows: title, body text, send time, and an arrow when the message carries a
 * web link.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.util.DateUtil;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private Context context;

    public MessageListAdapter(List<MessageBean> data, Context context) {
        super(R.layout.message_list_adapter_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The chain body.notification.android.extras is dereferenced without checks, so a missing
        // level throws a NullPointerException.
        String url = item.body.notification.android.extras.target_url;
        // The arrow appears only when target_url is non-empty and starts with "http", which also
        // matches "https".
        helper.setText(R.id.tv_message_bottom, item.body.notification.android.alert)
                .setText(R.id.tv_title_date, DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(item.sent_at), "yyyy.MM.dd HH:mm"))
                .setText(R.id.tv_message_top, item.body.notification.android.title)
                .setVisible(R.id.iv_arrow, !TextUtils.isEmpty(url) && url.startsWith("http"));
    }
}

/*
 * Fills each row's number view directly with its string from the list, with no formatting or
 * conversion, so the caller supplies the final display text.
 */
package com.dratevo.xinshu.app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevo.xinshu.R;

import java.util.List;

public class UpTipListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public UpTipListAdapter(List<String> info, Context context) {
        super(R.layout.tip_up_adapter_item, info);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_number, item);
    }
}

/*
 * Shows one cashback request read from the "callBack" extra that start puts into the intent.
 * initEventAndData wires the back button first, then fills each view only when its data is there:
 * texts, avatar, the book line and a three-column picture grid.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.ui.adapter.CallBackImageAdapter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;

/**
 * One cashback request: who sent it, its title, category, book, text and pictures.
 */
public class CallBackDetailActivity extends BaseActivity {

    public static void start(Fragment fragment, CallBackBean bean) {
        Intent intent = new Intent(fragment.getActivity(), CallBackDetailActivity.class);
        intent.putExtra("callBack", bean);
        fragment.startActivity(intent);
        // The fade applies to the hosting activity, since the fragment has no transition of its
        // own.
        fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_call_back_detail;
    }

    /**
     * Empty on purpose: this screen calls no presenter.
     */
    @Override
    protected void initInject() {

    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CallBackBean bean = getIntent().getParcelableExtra("callBack");
        // Without a bean the screen stays empty, but back still works because it was wired above.
        if (bean == null) {
            return;
        }
        setText(R.id.tv_title, bean.title);
        setText(R.id.tv_category, bean.category_info);
        setText(R.id.tv_content, bean.content);
        // The 'T' between date and time becomes a space, and everything from the first '.' or '+'
        // is cut, dropping fractional seconds and the zone offset.
        setText(R.id.tv_date, bean.create_at == null ? "" : bean.create_at.replace("T", " ").split("\\.|\\+")[0]);
        if (bean.creator != null) {
            setText(R.id.tv_name, bean.creator.name);
            if (!TextUtils.isEmpty(bean.creator.avatar)) {
                GlideUtils.loadHeadImage((ImageView) findViewById(R.id.iv_head), bean.creator.avatar);
            }
        }
        if (bean.book != null) {
            // An empty book type leaves the line starting with a single space before the binding
            // text.
            String type = TextUtils.isEmpty(bean.book.type) ? "" : StringUtils.getBookTypeForA5(bean.book.type);
            setText(R.id.tv_book, type + " " + StringUtils.getBookTypeForInt(bean.book.binding));
        }
        // With no pictures the grid gets no adapter and stays empty.
        if (bean.pic_list != null && !bean.pic_list.isEmpty()) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(new CallBackImageAdapter(bean.pic_list, R.layout.call_backdetail_adapter_image, this));
        }
    }

    /**
     * Null becomes empty text, so a missing field clears the view instead of showing "null".
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }
}

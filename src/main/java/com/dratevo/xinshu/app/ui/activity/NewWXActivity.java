/*
 * Opened through start with an id extra, the screen asks NewBookPresenter for the account as soon
 * as its views are found. It fills the text and QR image when the presenter calls
 * showWeChatMessage back. The copy button works only after that answer has set xiaobian; before
 * then, or when the answer carries no account, a tap does nothing. Of the NewBookContract.View
 * callbacks, only showWeChatMessage has a body here.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.NewBookContract;
import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WechatBean;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.List;

/**
 * New WeChat book: shows the editor's WeChat account and QR code. The user adds that account in
 * WeChat, and the server makes (or refreshes) the book from the user's moments.
 */
public class NewWXActivity extends BaseActivity<NewBookPresenter> implements NewBookContract.View, View.OnClickListener {

    private TextView tv_wechat;
    private ImageView iv_qrcode;
    private String xiaobian;

    /**
     * id is the user's open id (new book) or the book's weixin_id (redo); it travels as "id".
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, NewWXActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        // The fade pair replaces the default transition, and it must come right after
        // startActivity to apply to this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_wx;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tv_wechat = findViewById(R.id.tv_wechat);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);
        // Runs after the views are found, because the answer writes into tv_wechat and iv_qrcode;
        // a missing extra is passed on as null.
        mPresenter.getWeChat(getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // Keeps an empty or null account off the clipboard, as when no answer has arrived
                // yet.
                if (TextUtils.isEmpty(xiaobian)) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the copied text is the account alone.
                cm.setPrimaryClip(ClipData.newPlainText("xiaobian", xiaobian));
                ToastUtil.shortShow("已复制微信号：" + xiaobian);
                break;
            default:
                break;
        }
    }

    @Override
    public void showWeChatMessage(WechatBean wechatBean) {
        xiaobian = wechatBean.xiaobian;
        // A null account shows the prefix with nothing after it, rather than the word null.
        tv_wechat.setText("小编微信号：" + (xiaobian == null ? "" : xiaobian));
        // Without a QR address, the image view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(wechatBean.qrcode)) {
            GlideUtils.loadCoverImage(iv_qrcode, wechatBean.qrcode);
        }
    }

    @Override
    public void addDiarySuccess(XinshuMood xinshuMood) {

    }

    @Override
    public void addSuccess(OrderBook orderBook) {

    }

    @Override
    public void showBookCaselist(List<OrderBook> caseBooks) {

    }
}

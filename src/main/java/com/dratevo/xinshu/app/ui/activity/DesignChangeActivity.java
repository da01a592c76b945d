/*
 * Screen with two choices. The first asks the presenter for a WeChat contact using the openid
 * passed to start, and the presenter replies through showWeChatMessage, which shows a dialog for
 * copying it. The second shows an image dialog. The other NewBookContract.View callbacks are not
 * used.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.NewBookContract;
import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.app.ui.dialog.CopyWeChatDialog;
import com.dratevo.xinshu.app.ui.dialog.ShowImageDialog;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WechatBean;
import com.dratevo.xinshu.model.bean.XinshuMood;

import java.util.List;

/***
 * @description : 重新做图
 */
public class DesignChangeActivity extends BaseActivity<NewBookPresenter> implements NewBookContract.View {
    private CopyWeChatDialog copyWeChatDialog;
    private ShowImageDialog showImageDialog;
    /**
     * Read from the "openid" extra in initEventAndData, and null if the intent carries no such
     * extra.
     */
    private String openId;

    public static void start(Activity context, String openId) {
        Intent intent = new Intent(context, DesignChangeActivity.class);
        intent.putExtra("openid", openId);

        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        openId = getIntent().getStringExtra("openid");
    }

    @OnClick({R.id.con_update, R.id.con_new_book, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.con_update:
                mPresenter.getWeChat(openId);
                break;
            case R.id.con_new_book:
                // The image dialog is created once and reused. The isResumed check keeps it from
                // being shown again while it is already on screen.
                if (showImageDialog == null)
                    showImageDialog = ShowImageDialog.newInstance();
                if (!showImageDialog.isResumed())
                    showImageDialog.show(getSupportFragmentManager(), "ShowImageDialog");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_design_change;
    }

    @Override
    public void showWeChatMessage(WechatBean data) {
        // Only the first reply's xiaobian value builds the dialog. Later replies reuse that
        // instance, and their data is not passed in.
        if (copyWeChatDialog == null)
            copyWeChatDialog = CopyWeChatDialog.newInstance(data.xiaobian);
        if (!copyWeChatDialog.isResumed())
            copyWeChatDialog.show(getSupportFragmentManager(), "CopyWeChatDialog");
    }


    /**
     * Callbacks from NewBookContract.View that this screen does not use.
     */
    @Override
    public void addSuccess(OrderBook book) {

    }

    @Override
    public void addDiarySuccess(XinshuMood data) {

    }

    @Override
    public void showBookCaselist(List<OrderBook> bookCaseBeans) {

    }
}

/*
 * Lets the user type a name and create a new book through NewBookPresenter, which drives the
 * progress bar through stateLoading, stateMain and stateError. On success the created OrderBook
 * goes back to the caller as an activity result and the screen closes, so callers must open it
 * with startActivityForResult to receive the book.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.NewBookContract;
import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WechatBean;
import com.dratevo.xinshu.model.bean.XinshuMood;

import java.util.List;

public class NewDiaryBookActivity extends BaseActivity<NewBookPresenter> implements NewBookContract.View {
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Starts this screen for a result and replaces the default transition with a fade; the
     * caller's onActivityResult later receives the book from addSuccess with result code 20001.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent mIntent = new Intent(activity, NewDiaryBookActivity.class);
        activity.startActivityForResult(mIntent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {
        // Asks the activity component to inject this activity;
        // NewDiaryBookActivity_MembersInjector is what fills mPresenter, so mPresenter stays null
        // until this has run.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_diary_book;
    }

    @Override
    public void showWeChatMessage(WechatBean wechatBean) {

    }

    @Override
    public void showBookCaselist(List<OrderBook> bookCaseListBeans) {

    }

    @Override
    public void addSuccess(OrderBook orderBook) {
        // The book is put as a Parcelable into a nested Bundle stored under the extra key
        // "Bundle", so a caller must read that bundle first and then its "BookCaseItemBean" entry.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BookCaseItemBean", orderBook);
        intent.putExtra("Bundle", bundle);
        // The result is set before finish so the caller sees it; finishing without setResult would
        // report RESULT_CANCELED instead.
        setResult(20001, intent);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_www})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_www:
                // The name is trimmed both for the check and for the request, so input of only
                // spaces sends nothing and "  Notes " is sent as "Notes".
                if (!TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    mPresenter.addBook(edit_name.getText().toString().trim());
                }
                break;
        }
    }
    @Override
    public void stateMain() {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void stateLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateError() {
        // A failure only hides the spinner; the screen stays open so the user can tap confirm
        // again.
        progressbar.setVisibility(View.GONE);

    }

    @Override
    public void addDiarySuccess(XinshuMood xinshuMood) {

    }
}

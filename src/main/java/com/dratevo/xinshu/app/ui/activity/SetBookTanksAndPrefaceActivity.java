/*
 * Collects a name and asks the presenter to create a book with it, then hands the created
 * OrderBook back to the calling activity and closes. Callers open it through
 * startActivityForResult and read result code 20001, whose intent holds a Bundle extra named
 * "Bundle" carrying the book under "BookCaseItemBean". The progress bar tracks the presenter's
 * loading, main and error states; the other contract callbacks are left empty.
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

public class SetBookTanksAndPrefaceActivity extends BaseActivity<NewBookPresenter> implements NewBookContract.View {
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.edit_name)
    EditText edit_name;
    /**
     * Starts the screen for a result with a fade in and out instead of the default transition.
     */
    public static void startActivityForResult(Activity activity, int requestCode){
        Intent intent=new Intent(activity,SetBookTanksAndPrefaceActivity.class);
        activity.startActivityForResult(intent,requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_new_diary_book;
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
    }
    @OnClick({R.id.iv_back,R.id.tv_www})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_www:
                // The name is trimmed before both the check and the request, so input of only
                // spaces sends nothing and "  Notes " is sent as "Notes".
                if(!TextUtils.isEmpty(edit_name.getText().toString().trim())){
                    mPresenter.addBook(edit_name.getText().toString().trim());
                }
                break;
        }

    }
    @Override
    public void showWeChatMessage(WechatBean bean) {

    }

    @Override
    public void showBookCaselist(List<OrderBook> books) {

    }

    @Override
    public void addSuccess(OrderBook itemBean) {
        Intent intent =new Intent();
        Bundle bundle =new Bundle();
        bundle.putParcelable("BookCaseItemBean",itemBean);
        intent.putExtra("Bundle",bundle);
        // The calling activity has to match result code 20001 and unpack the Bundle to get the new
        // book.
        setResult(20001,intent);
        finish();
    }

    @Override
    public void addDiarySuccess(XinshuMood mood) {

    }

    @Override
    public void stateMain() {
        // Loading shows the bar; both success and failure hide it.
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void stateLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateError() {
        progressbar.setVisibility(View.GONE);
    }
}

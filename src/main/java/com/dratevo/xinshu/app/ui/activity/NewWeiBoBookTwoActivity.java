/*
 * Lets the user find a Weibo account, either from an id passed in the intent or from a name typed
 * into the search box, and then make a book from it. Requests go through mPresenter, and the view
 * callbacks below take the replies. The found user is kept in weiBoUserBean, and the layout
 * switches between the search bar and a result card. Using the user asks the presenter to make the
 * book, and showBookInfo opens the book detail screen. A result for request code 10001 is passed
 * back as 20001 and the screen closes.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.OtherContract;
import com.dratevo.xinshu.app.presenter.OtherPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WeiBoUserBean;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.List;

public class NewWeiBoBookTwoActivity extends BaseActivity<OtherPresenter> implements OtherContract.View {

    @BindView(R.id.tv_top_two)
    EditText edit_name;
    @BindView(R.id.line_result)
    ConstraintLayout constraintLayout_result;
    @BindView(R.id.iv_fans_head)
    ImageView iv_fans_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_fans_num;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout_sarch;

    /**
     * Weibo user id from the "id" extra; when it is present, the search runs right away on entry.
     */
    private String uid;

    /**
     * Last user passed to showWeibouser; its uid is read by the tv_use click and by
     * showWeibouser(int).
     */
    private WeiBoUserBean weiBoUserBean;

    public static void startActivityFor(Activity activity) {
        activity.startActivity(new Intent(activity, NewWeiBoBookTwoActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Puts a Weibo user id under the "id" extra, which initEventAndData uses to search by uid at
     * once.
     */
    public static void startActivityFor(Activity activity, String id) {
        Intent intent = new Intent(activity, NewWeiBoBookTwoActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {
        // mPresenter is used in initEventAndData and onClick, so it has to be injected first.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The result card starts hidden, and only showWeibouser(WeiBoUserBean) makes it visible.
        constraintLayout_result.setVisibility(View.GONE);

        uid = getIntent().getStringExtra("id");
        if(!TextUtils.isEmpty(uid)){
            // The format string gets the base address, the query key "uid" and the id; the name
            // search below uses the same resource with "screen_name".
            mPresenter.serachWeiboUser(getString(R.string.search_weibo_user_url,"https://printbook.example","uid",uid));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回结果并关闭当前页面
        if(requestCode == 10001){
            // Any result for request code 10001 is forwarded with code 20001 and the same data,
            // whatever its result code was.
            setResult(20001,data);
            finish();
        }
    }

    @OnClick({R.id.iv_back,R.id.tv_under_two,R.id.tv_use,R.id.tv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_back:
            //查询结果—返回按钮
            constraintLayout_result.setVisibility(View.GONE);
            linearLayout_sarch.setVisibility(View.VISIBLE);
            break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_under_two:
                //微博精确查询
                if(!TextUtils.isEmpty(edit_name.getText().toString())){
                    mPresenter.serachWeiboUser(getString(R.string.search_weibo_user_url,"https://printbook.example","screen_name",edit_name.getText().toString()));
                }else{
                    ToastUtil.shortShow("查询内容不得为空");
                }
                break;
            case R.id.tv_use:
                //使用该用户--使用接口
                mPresenter.makeWeiboBook(getString(R.string.make_weibo_book_url,"https://printbook.example",weiBoUserBean.uid+""));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_weibo_book_two;
    }

    @Override
    public void showMessageList(List<MessageBean> messageBeanList, int type) {

    }

    @Override
    public void showWeibouser(int uid) {
        // The parameter uid goes into the book info URL, while the stored user's uid is passed as
        // the third argument together with the "wbbook" type.
        mPresenter.getBookInfo(getString(R.string.book_info_url, "https://printbook.example", uid),"wbbook",weiBoUserBean.uid);
    }

    @Override
    public void showWeibouser(WeiBoUserBean weiBoUserBean) {
        // Stores the user for the tv_use click, then swaps the search bar for the result card.
        this.weiBoUserBean = weiBoUserBean;
        constraintLayout_result.setVisibility(View.VISIBLE);
        linearLayout_sarch.setVisibility(View.GONE);

        GlideUtils.loadNetRoundConnerImage(iv_fans_head,weiBoUserBean.headimgurl,this,12);
        tv_name.setText(weiBoUserBean.screen_name);
        // The fans resource takes two values, the fans count and then the follows count; the
        // tv_fans_num field holds the view with id tv_date.
        tv_fans_num.setText(getString(R.string.weibo_fans_str,weiBoUserBean.fans,weiBoUserBean.follows));
    }

    @Override
    public void showBookInfo(OrderBook orderBook) {
        BookDetailActivity.startForOrderBook(this,orderBook);
    }

    @Override
    public void showMessage() {

    }
}

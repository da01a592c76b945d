/*
 * Shows a screen with two ways to start a Weibo book. The first opens a web page whose address is
 * built from a URL-encoded callback address and the open id read from preferences. The second
 * moves on to NewWeiBoBookTwoActivity. The preferences helper is created in initEventAndData, so
 * the con_one click reads the open id only once that setup has run.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

import java.net.URLEncoder;

public class NewWeiBoBookActivity extends BaseActivity {

    /**
     * Created in initEventAndData and read only by the con_one click, which checks it for null
     * first.
     */
    private ImplPreferencesHelper implPreferencesHelper;

    private String openId;

    /**
     * The fade transition is applied to the start that was just made, so overridePendingTransition
     * has to follow startActivity.
     */
    public static void startActivityFor(Activity activity) {
        activity.startActivity(new Intent(activity, NewWeiBoBookActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        implPreferencesHelper = new ImplPreferencesHelper();
    }

    @OnClick({R.id.iv_back, R.id.con_one, R.id.con_two})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.con_one:
                // If the helper is null, openId keeps its previous value, which is null on the
                // first tap, and is formatted into the URL as is.
                if (implPreferencesHelper != null) {
                    openId = implPreferencesHelper.getOpenId();
                }
                // The create_weibo_book_url resource is formatted with two arguments, first the
                // encoded callback address and then the open id, and WebViewActivity loads the
                // result under the given title.
                WebViewActivity.open(this, getString(R.string.create_weibo_book_url, URLEncoder.encode("https://printbook.example/api/book/weibo_auth_callback"), openId), "新建微博书");
                break;
            case R.id.con_two:
                NewWeiBoBookTwoActivity.startActivityFor(this);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_weibo_book;
    }


}

/*
 * Shows a fixed menu of four ways to start a new book and routes each tap by the entry's source
 * key. The first three entries need the WeChat status flag from preferences; when the flag is
 * false, one reused dialog prompts about WeChat instead. The diary entry is started for result
 * with code 10001, and that result is handed up with this activity's own result code before it
 * closes. The last entry opens the app-store page, but only if some app can handle it.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.ui.adapter.NewBookAdapter;
import com.dratevo.xinshu.app.ui.dialog.DetectionWechatDialog;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.NewBookBean;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class NewBookActivity extends BaseActivity {
    @BindView(R.id.view_main)
    RecyclerView recyclerView;
    @Override
    protected void initInject() {

    }
    /**
     * Two overloads, so either a fragment or an activity receives the result; both fade in.
     */
    public static  void startActivityForResult(Fragment fragment,int requestCode){
        fragment.startActivityForResult(new Intent(fragment.getActivity(), NewBookActivity.class),requestCode);
        fragment.getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    public static  void startActivityForResult(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity, NewBookActivity.class),requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_book;
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    private List<NewBookBean> bookBeans;
    private NewBookAdapter newBookAdapter;
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Preferences and the WeChat API handle are created before the list, because the click
        // listener and the dialog both use them.
        implPreferencesHelper=new ImplPreferencesHelper();
        iwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);

        // The order in which entries are added fixes the row positions; the listener maps a tapped
        // position back to its source key.
        NewBookBean wxbook=new NewBookBean("wxbook");
        NewBookBean wbbook=new NewBookBean("wbbook");
        NewBookBean diarybook=new NewBookBean("diarybook");
        NewBookBean more=new NewBookBean("more");

        bookBeans=new ArrayList<>();
        bookBeans.add(wxbook);
        bookBeans.add(wbbook);
        bookBeans.add(diarybook);
        bookBeans.add(more);

        newBookAdapter=new NewBookAdapter(bookBeans);

        newBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                String source=bookBeans.get(position).source;
                switch (source){

                    case "wxbook":
                        if(implPreferencesHelper.getWechatStatus()){
                            // This local helper shadows the field; only getOpenId is read from it.
                            ImplPreferencesHelper implPreferencesHelper=new ImplPreferencesHelper();

                            NewWXActivity.start(NewBookActivity.this,implPreferencesHelper.getOpenId());

                        }else {
                            showDetectionWeChatTip();

                        }

                        break;

                    case "wbbook":

                        // The Weibo and diary entries also check the WeChat status, so all three
                        // show the same prompt when it is false.
                        if(implPreferencesHelper.getWechatStatus()){
                            NewWeiBoBookActivity.startActivityFor(NewBookActivity.this);
                        }else {
                            showDetectionWeChatTip();

                        }

                        break;

                    case "diarybook":

                        if(implPreferencesHelper.getWechatStatus()){

                            NewDiaryBookActivity.startActivityForResult(NewBookActivity.this,10001);

                        }else {
                            showDetectionWeChatTip();

                        }

                        break;


                    case "more":

                        onClickRate();

                        break;


                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newBookAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the diary flow's code 10001 is relayed: its data passes through unchanged, and the
        // caller receives RESULT_NEWBOOK_ACTIVITY.
        if(requestCode==10001){
            NewBookActivity.this.setResult(Constants.RESULT_NEWBOOK_ACTIVITY,data);

            finish();
        }
    }

    private IWXAPI iwxapi;

    private DetectionWechatDialog detectionWechatDialog;
    private ImplPreferencesHelper implPreferencesHelper;
    private void showDetectionWeChatTip() {

        if (detectionWechatDialog == null) {
            // Built once with the WeChat API handle and this activity; later prompts reuse it, and
            // show is skipped when it is already visible.
            detectionWechatDialog = new DetectionWechatDialog(this, R.style.NormalDialogStyle, iwxapi, this);
        }
        if (!detectionWechatDialog.isShowing()) {
            detectionWechatDialog.show();
        }

    }

    /**
     * Asks the package manager whether any activity resolves the market URI before starting the
     * chooser, so nothing opens when no store app is installed.
     */
    public void onClickRate() {
        Uri uri = Uri.parse("market://details?id=com.xinshu.xinshu");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean found = false ;
        List<ResolveInfo> resolveInfos=this.getPackageManager().queryIntentActivities(goToMarket, PackageManager.MATCH_DEFAULT_ONLY);
        if(resolveInfos.size()>0)
            found = true ;
        if (found)
            startActivity(Intent.createChooser(goToMarket, "心书自出版"));
    }
    @OnClick(R.id.iv_back)
    public void onClick(View view){
        if(view.getId()==R.id.iv_back){
            finish();
        }
    }



}

/*
 * Receives WeChat payment results and acts on the error code. Success opens PaySucessActivity,
 * while a cancel or a failure shows a toast and closes with no animation. Both initEventAndData
 * and onNewIntent pass the intent to IWXAPI.handleIntent, which calls back onResp. Only
 * COMMAND_PAY_BY_WX responses are handled, and every SignContract.View callback is left empty.
 */
package com.dratevo.xinshu.wxapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.app.contract.SignContract;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.app.ui.activity.PaySucessActivity;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.List;

public class WXPayEntryActivity extends BaseActivity<SignPresenter> implements IWXAPIEventHandler, SignContract.View {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    public static final String TAG = "WXEntryActivity";

    @Override
    protected int getLayout() {
        return super.getLayout();
    }

    IWXAPI mWxApi;

    @Override
    protected void initEventAndData() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        implPreferencesHelper = new ImplPreferencesHelper();
        token = implPreferencesHelper.getAuthorization();

        // mWxApi must exist before this call, and handleIntent is what dispatches the payment
        // result to onResp.
        mWxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest payment result.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq: ");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types do nothing, which leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
            int errCode = resp.errCode;
            // Any code other than -2, -1 or 0 hits default, which shows no message and leaves the
            // activity open.
            switch (errCode) {
                case -2:                        // 用户取消
                    ToastUtil.shortShow("已经取消支付");
                    Log.d(TAG, "onResp: 取消支付");
                    close();
                    break;
                case -1:                        //错误
                    Log.d(TAG, "onResp: 支付失败");
                    ToastUtil.shortShow("支付失败，请尝试其他支付方式");
                    close();
                    break;
                case 0:                         // 成功
                    // Success passes empty strings as both arguments, then uses plain finish, so
                    // unlike close() the default exit transition still plays.
                    PaySucessActivity.startActivity(this, "", "");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * finish followed by overridePendingTransition(0, 0) removes the exit animation for cancel and
     * failure.
     */
    private void close() {
        finish();
        overridePendingTransition(0, 0);
    }

    ToastUtil toastUtils;

    /**
     * This class never calls the presenter, so this callback has nothing to handle.
     */
    @Override
    public void registerSuccessful() {

    }

    private ImplPreferencesHelper implPreferencesHelper;
    private String token;
    @Override
    public void showVerifyResult() {

    }

    @Override
    public void sendCodeSuccessful() {

    }

    @Override
    public void showMessageList(List<MessageBean> list) {

    }

    @Override
    public void showUserInfo(UserInfo uesrInfoBean) {

    }

    @Override
    public void showContent(VerifyPhoneRegistered uesrInfoBean) {

    }

    @Override
    public void logOutResult() {

    }

    @Override
    public void showGrade(GradeBeanData data) {

    }
}

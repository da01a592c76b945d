/*
 * Receives WeChat SDK callbacks for share and login requests, and turns a successful login into
 * either a WeChat sign-in or an account binding through SignPresenter. initEventAndData reads the
 * stored authorization token, then hands the launching intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp. onNewIntent does the same for intents delivered to an existing instance.
 * The token decides which presenter call follows an ERR_OK login, and later, in
 * registerSuccessful, whether to open HomeActivity or post a BindEvent and finish.
 */
package com.dratevo.xinshu.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.SignContract;
import com.dratevo.xinshu.app.event.BindEvent;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity<SignPresenter> implements IWXAPIEventHandler, SignContract.View {
    public static final String TAG = "WXEntryActivity";

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component; onResp relies on it when a login
        // returns ERR_OK.
        getActivityComponent().inject(this);
    }

    IWXAPI mWxApi;

    /**
     * The context must be an Activity, because the cast needed for overridePendingTransition
     * throws ClassCastException for any other Context.
     */
    public static void loginWithWX(Context context) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayout() {
        return super.getLayout();
    }

    @Override
    protected void initEventAndData() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        implPreferencesHelper = new ImplPreferencesHelper();
        // TextUtils.isEmpty treats both null and "" as empty, so either value routes a login to
        // wechatSign and registerSuccessful to HomeActivity.
        token = implPreferencesHelper.getAuthorization();

        // Must come after token is read, because onResp consults token for a successful login.
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest delivery, so later reads see the latest
        // SDK result rather than the launching one.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq: ");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // result stays null only for response types other than share and auth, and in that case
        // nothing is shown and the activity stays open.
        String result = null;
        Log.d(TAG, "onResp: " + "type" + baseResp.getType());
        Log.d(TAG, "onResp: " + "openId" + baseResp.openId);
        Log.d(TAG, "onResp: " + "errStr" + baseResp.errStr);
        Log.d(TAG, "onResp: " + "transaction" + baseResp.transaction);
        // Every share outcome, success included, ends the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = getString(R.string.hint_share_succeed);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = getString(R.string.hint_share_cancel);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = getString(R.string.hint_share_denied);
                    break;
                default:
                    result = getString(R.string.uk_error);
                    break;
            }
            close();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = getString(R.string.hint_login_succeed);
                    // The cast to SendAuth.Resp holds because this branch is only reached for
                    // COMMAND_SENDAUTH. An empty token signs in with the auth code plus the JPush
                    // registration ID; otherwise the code is bound to the account that owns the
                    // token.
                    if (TextUtils.isEmpty(token)) {
                        mPresenter.wechatSign(((SendAuth.Resp) baseResp).code, JPushInterface.getRegistrationID(this));
                    } else {
                        mPresenter.bindWeChat(((SendAuth.Resp) baseResp).code);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = getString(R.string.hint_login_cancel);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = getString(R.string.hint_login_denied);
                    break;
                default:
                    result = getString(R.string.uk_error);
                    break;
            }

            toastUtils.show(result);
            // On ERR_OK the activity stays open so registerSuccessful can act on the presenter's
            // reply; cancel, denial and unknown codes close it at once.
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                close();
            }
        }
    }

    /**
     * Passing 0, 0 right after finish suppresses the exit animation.
     */
    private void close() {
        finish();
        overridePendingTransition(0, 0);
    }

    ToastUtil toastUtils;

    @Override
    public void registerSuccessful() {
        // This uses the same token as onResp, read once in initEventAndData, so the branch matches
        // the presenter call that was made. A sign-in opens HomeActivity, while a binding posts a
        // BindEvent tagged with this class's simple name and then finishes.
        if (TextUtils.isEmpty(token)) {
            HomeActivity.start(this);
        } else {
            EventBus.getDefault().post(new BindEvent(WXEntryActivity.class.getSimpleName()));
            finish();
        }
    }

    private ImplPreferencesHelper implPreferencesHelper;
    private String token;
    /**
     * The remaining SignContract.View callbacks are empty; this screen only reacts to
     * registerSuccessful.
     */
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

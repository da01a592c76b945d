/*
 * A phone-and-password sign-in screen with links to the registration and forgotten-password flows
 * and a WeChat login button. Sign-in sends the trimmed phone, the password and the device's JPush
 * registration ID to the presenter, and its success callback opens the home activity. The register
 * and reset links push a RegisterFragment with the matching flag onto the hosting SignActivity.
 * WeChat login first checks that the app is installed and recent enough, then sends an
 * authorization request with the userinfo scope.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.SignContract;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.SignActivity;
import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;

import java.util.List;

public class SignFragment extends BaseFragment<SignPresenter> implements SignContract.View {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.register_btn)
    Button register_btn;
    /**
     * Created once in initEventAndData and reused. onLoginWX depends on it being set.
     */
    IWXAPI mWxApi;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void initEventAndData() {
        // The null check keeps a single instance if initialization runs again.
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        }
    }


    @OnClick({R.id.register_btn, R.id.tv_reset_pwd, R.id.tv_register, R.id.iv_wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                // The device's push registration ID is sent along with the credentials.
                mPresenter.phoneSign(et_phone.getText().toString().trim(),et_pwd.getText().toString().trim(),JPushInterface.getRegistrationID(getActivity()));
                break;
            case R.id.tv_reset_pwd:
                ((SignActivity) getActivity()).start(RegisterFragment.newInstance("flag_forget_pwd"));
                break;
            case R.id.tv_register:
                ((SignActivity) getActivity()).start(RegisterFragment.newInstance("flag_register_app"));
                break;
            case R.id.iv_wechat_login:
                onLoginWX();
                break;
        }
    }


    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showGrade(GradeBeanData gradeBeanData) {

    }

    @Override
    public void showMessageList(List<MessageBean> messageBeanList) {

    }

    /**
     * Called when phone sign-in succeeds, as this screen shares the contract with the register
     * form.
     */
    @Override
    public void registerSuccessful() {
        HomeActivity.start(getActivity());

    }

    @Override
    public void sendCodeSuccessful() {

    }

    @Override
    public void logOutResult() {

    }

    @Override
    public void showContent(VerifyPhoneRegistered registered) {

    }

    @Override
    public void showVerifyResult() {

    }

    @Override
    public void stateMain() {

    }

    @Override
    public void stateError() {

    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void stateLoading() {

    }

    public void onLoginWX() {
        // Checked in order: not installed, then a support API level below the SDK's SDK_INT. Only
        // if both pass is the request sent.
        if (!mWxApi.isWXAppInstalled()) {
            showErrorMsg(getActivity().getString(com.dratevo.xinshu.R.string.hint_wx_not_installed));
        } else if (mWxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.SDK_INT) {
            showErrorMsg(getActivity().getString(com.dratevo.xinshu.R.string.hint_wx_not_supported));
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.openId = "YOUR_WECHAT_APP_ID";
            req.scope = "snsapi_userinfo";
            // WeChat's OAuth flow returns the state value unchanged with the response, so the
            // reply can be matched to this request.
            req.state = "dratevo_android_client";
            mWxApi.sendReq(req);
        }
    }

}

/*
 * One form serves four flows, chosen by the flag argument: registration, forgotten password,
 * password change and phone binding. The flag sets the button label, the code type asked for when
 * sending a verification code, and where back and success navigate to. Submit checks the phone
 * format, then a code of at least 4 characters, then a password of at least 6, and shows only the
 * first failure. If all pass, it sends the three values with the flag to the presenter. A
 * 60-second countdown on the send button starts only after the presenter reports that the code was
 * sent.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.SignContract;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;
import com.dratevo.xinshu.util.MyCountTime;
import com.dratevo.xinshu.util.RegexUtils;

import java.util.List;

public class RegisterFragment extends BaseFragment<SignPresenter> implements SignContract.View {
    @BindView(R.id.icon_back)
    ImageView iv_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.register_btn)
    TextView register_btn;
    /**
     * One of "flag_register_app", "flag_forget_pwd", "flag_reset_pwd" or "bind_phone". Every click
     * handler and the success handler branch on it.
     */
    private String flag;
    private MyCountTime myCountTime;
    private boolean isRegister;

    public static RegisterFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        // The argument key is the same string as the registration flag value.
        bundle.putString("flag_register_app", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initEventAndData() {
        // Read before any click can happen. If the argument were missing, the switch statements
        // below would throw on a null flag.
        flag = getArguments().getString("flag_register_app");
        isRegister = TextUtils.equals(flag, "flag_register_app");
        // 60000 ms total in 1000 ms ticks, bound to the send-code view. It is started only in
        // sendCodeSuccessful.
        myCountTime = new MyCountTime(tv_send_code, 60000L, 1000L);
        // An unknown flag leaves the label the layout already has.
        switch (flag) {
            case "flag_register_app":
                register_btn.setText("注册");
                break;
            case "flag_forget_pwd":
                register_btn.setText("重置密码");
                break;
            case "flag_reset_pwd":
                register_btn.setText("修改密码");
                break;
            case "bind_phone":
                register_btn.setText("绑定手机号");
                break;
        }
    }


    @OnClick({R.id.icon_back, R.id.register_btn, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                // The two flows that SignFragment pushes inside SignActivity are popped back.
                // Bind-phone and password change close the whole activity.
                switch (flag) {
                    case "flag_register_app":
                    case "flag_forget_pwd":
                        pop();
                        break;
                    case "bind_phone":
                    case "flag_reset_pwd":
                        getActivity().finish();
                        break;
                }
                break;
            case R.id.register_btn:
                String phone=et_phone.getText().toString().trim();
                String code=et_code.getText().toString().trim();
                String pwd= et_pwd.getText().toString().trim();
                // Checks run in order and stop at the first failure. For example, a valid phone
                // with code "123" (length 3) shows the code message, and the password is never
                // checked.
                if (!RegexUtils.isMobileSimple(phone)){
                    showErrorMsg("手机号码格式不正确");
                }else{
                    if (TextUtils.isEmpty(code)||code.length()<4){
                         showErrorMsg("验证码格式不正确");
                    }else{
                        if (TextUtils.isEmpty(pwd)||pwd.length()<6){
                            showErrorMsg("密码最少需要六位");
                        }else{
                            // The presenter gets the flag, so one call covers all four flows.
                            mPresenter.verifyCodeAndOther(et_phone.getText().toString().trim(),et_code.getText().toString().trim(),et_pwd.getText().toString().trim(),flag);
                         }
                    }

                }
                break;
            case R.id.tv_send_code:
                String phone2= et_phone.getText().toString().trim();
                // The type stays empty only when the flag matches none of the four cases.
                String type="";
                if (!RegexUtils.isMobileSimple(phone2)){
                    showErrorMsg("手机号码格式不正确");
                }else{
                    switch (flag){
                        case "flag_register_app":
                            type="registration";
                            break;
                        case "flag_forget_pwd":
                        // Forgotten and changed passwords ask for the same "password_reset" code
                        // type.
                        case "flag_reset_pwd":
                            type="password_reset";
                            break;
                        case "bind_phone":
                            type="phone_bind";
                            break;
                    }
                    // No countdown starts here; it waits for the presenter's sendCodeSuccessful
                    // callback.
                    mPresenter.verifyPhoneAndSendCode(phone2,type);
                }
                break;
        }
    }



    /**
     * The sign-in and profile callbacks of the shared contract are unused on this form.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {


    }

    @Override
    public void showGrade(GradeBeanData gradeBeanData) {

    }

    @Override
    public void showMessageList(List<MessageBean> messageBeanList) {

    }

    @Override
    public void registerSuccessful() {
        // Bound-phone and password-change success close the activity, matching the back-button
        // rule; the other flows return to the previous fragment.
        switch (flag) {
            case "flag_register_app":
                // Success text is shown through the same message helper as the errors.
                showErrorMsg("注册成功");
                pop();
                break;
            case "flag_forget_pwd":
                showErrorMsg("重置密码成功");
                pop();
                break;
            case "flag_reset_pwd":
                showErrorMsg("修改密码成功");
                getActivity().finish();
                break;
            case "bind_phone":
                showErrorMsg("绑定手机号成功");
                getActivity().finish();
                break;
        }
    }

    @Override
    public void sendCodeSuccessful() {
        myCountTime.start();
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


}

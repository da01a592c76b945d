/*
 * Handles sign-in, sign-up and account screens. Each public method builds a request through the
 * injected DataManager, passes it through RxUtil's scheduler and result transformers, and hands
 * the subscription to addSubscribe. Results return to the attached view through CommonSubscriber
 * callbacks. Successful logins and bindings also write the auth token and bind flags to a fresh
 * ImplPreferencesHelper created inside the callback. Only verifyPhoneAndSendCode and
 * verifyCodeAndOther chain a second request that depends on the first.
 */
package com.dratevo.xinshu.app.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.app.contract.SignContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;
import com.dratevo.xinshu.model.bean.XinshuToken;
import com.dratevo.xinshu.model.bean.XinshuTokenBean;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class SignPresenter extends RxPresenter<SignContract.View> implements SignContract.Presenter {

    private static final String TAG = "SignPresenter";
    /**
     * Single source of network calls, set once by the injected constructor.
     */
    private DataManager dataManager;

    @Inject
    public SignPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void wechatSign(String code, String device_id) {
        // The WeChat code goes as its own argument, so the JSON body carries only the device id
        // and the fixed platform "android".
        JsonObject params = new JsonObject();
        params.addProperty("device_id", device_id);
        params.addProperty("platform", "android");

        addSubscribe(dataManager.loginByWeChat(code, params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<XinshuTokenBean>(view) {
                    @Override
                    public void onNext(XinshuTokenBean xinshuTokenBean) {
                        // The token bean's own errcode is still checked after handleResult. Only 0
                        // stores the token and marks WeChat as bound; any other value shows errmsg
                        // and stores nothing.
                        if (xinshuTokenBean.errcode == 0) {
                            ImplPreferencesHelper implPreferencesHelper = new ImplPreferencesHelper();
                            implPreferencesHelper.setAuthorization(xinshuTokenBean.auth_token);
                            implPreferencesHelper.setBindWechatStatus(true);
                            view.registerSuccessful();
                        } else
                            view.showErrorMsg(xinshuTokenBean.errmsg);
                    }
                })
        );
    }

    @Override
    public void bindWeChat(String code) {
        addSubscribe(dataManager.bindWx(code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<XinshuToken>(view) {
                    @Override
                    public void onNext(XinshuToken o) {
                        // There is no errcode check here, so every delivered token is stored and
                        // WeChat is marked bound before the view is told.
                        ImplPreferencesHelper implPreferencesHelper = new ImplPreferencesHelper();
                        implPreferencesHelper.setAuthorization(o.auth_token);
                        implPreferencesHelper.setBindWechatStatus(true);
                        view.registerSuccessful();
                    }
                })
        );
    }

    @Override
    public void phoneSign(String phone_number, String user_password, String device_id) {
        JsonObject params = new JsonObject();
        params.addProperty("login_phone", phone_number);
        params.addProperty("password", user_password);
        params.addProperty("device_id", device_id);
        params.addProperty("platform", "android");

        addSubscribe(dataManager.loginByPhone(params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<XinshuTokenBean>(view) {
                    @Override
                    public void onNext(XinshuTokenBean xinshuTokenBean) {
                        // Same success path as wechatSign except that the WeChat bind flag is not
                        // touched, so a phone login leaves whatever value was saved earlier.
                        if (xinshuTokenBean.errcode == 0) {
                            ImplPreferencesHelper implPreferencesHelper = new ImplPreferencesHelper();
                            implPreferencesHelper.setAuthorization(xinshuTokenBean.auth_token);
                            view.registerSuccessful();
                        } else
                            view.showErrorMsg(xinshuTokenBean.errmsg);
                    }
                })
        );
    }

    @Override
    public void getGrade() {
        addSubscribe(dataManager.getGrade()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<GradeBeanData>(view) {
                    @Override
                    public void onNext(GradeBeanData gradeInfo) {
                        view.showGrade(gradeInfo);
                    }
                })
        );
    }

    @Override
    public void logoutApp(String device_id) {
        // Start and error times are logged so the two log lines can be compared. This method
        // clears no stored token itself.
        Log.d(TAG, "logoutApp: " + System.currentTimeMillis());
        JsonObject params = new JsonObject();
        params.addProperty("device_id", device_id);
        addSubscribe(dataManager.logoutApp(params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<VerifyPhoneRegistered>(view) {
                    @Override
                    public void onNext(VerifyPhoneRegistered verifyPhoneRegistered) {
                        // The response body is ignored; only its arrival matters.
                        view.logOutResult();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super runs first so CommonSubscriber's own error handling still happens
                        // before the extra log line.
                        super.onError(t);
                        Log.d(TAG, "onError: " + System.currentTimeMillis());
                    }
                })
        );
    }

    @Override
    public void getUserInfo() {
        addSubscribe(dataManager.getUserInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserInfo>(view) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        ImplPreferencesHelper implPreferencesHelper = new ImplPreferencesHelper();
                        // Each field is stored only when non-empty, so a null or empty value from
                        // the server leaves the previously saved value in place.
                        if (!TextUtils.isEmpty(userInfo.unionid))
                            implPreferencesHelper.setOpenId(userInfo.unionid);
                        if (!TextUtils.isEmpty(userInfo.nickname))
                            implPreferencesHelper.setNickName(userInfo.nickname);
                        if (!TextUtils.isEmpty(userInfo.login_phone))
                            implPreferencesHelper.setPhone(userInfo.login_phone);
                        view.showUserInfo(userInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This overrides without calling super, so stateError is the only thing
                        // the view receives for any failure.
                        view.stateError();
                    }
                })
        );
    }

    @Override
    public void verifyPhoneAndSendCode(String phone, final String purpose) {
        addSubscribe(dataManager.verifyPhone(phone)
                // binding/registration needs an unregistered phone, password reset a registered one
                .filter(response -> {
                    // Example: "registration" with registered true gives (true && false) || false
                    // = false, so nothing is emitted and the chain just completes. Any purpose
                    // outside the three strings is always dropped.
                    return ((TextUtils.equals("phone_bind", purpose) || TextUtils.equals("registration", purpose))
                            && !response.getData().registered)
                            || (TextUtils.equals("password_reset", purpose) && response.getData().registered);
                })
                .flatMap(verifyPhoneRegisteredXinshuHttpResponse -> {
                    // Runs only for phones that passed the filter. It uses the phone and purpose
                    // arguments; the first response's body is not read here.
                    JsonObject param = new JsonObject();
                    param.addProperty("login_phone", phone);
                    param.addProperty("purpose", purpose);
                    return dataManager.sendCode(param);
                })
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<VerifyPhoneRegistered>(view) {
                    // Set per call, since each call builds a new subscriber. It records whether
                    // onNext ran before completion.
                    private boolean codeSent;

                    @Override
                    public void onNext(VerifyPhoneRegistered verifyPhoneRegistered) {
                        codeSent = true;
                        view.sendCodeSuccessful();
                    }

                    @Override
                    public void onComplete() {
                        // For "phone_bind" or "password_reset" a rejected phone completes
                        // silently; only "registration" gets the fixed message below.
                        super.onComplete();
                        // completing without a sent code means the filter rejected the phone
                        if (!codeSent && TextUtils.equals("registration", purpose))
                            view.showErrorMsg("手机号已注册");
                    }
                })
        );
    }

    @Override
    public void verifyCodeAndOther(String phone, String verify_code, String password, final String flag) {
        // A response with a non-zero errcode ends the chain with the server's message as an error.
        addSubscribe(dataManager.verifyPhoneAndCode(phone, verify_code)
                .compose(RxUtil.handleResult())
                .flatMap(verifyPhoneRegistered -> {
                    // Runs only after phone and code passed verification and the first
                    // handleResult. The flag picks which request gets phone and password;
                    // "bind_phone" passes them as separate arguments instead of a JSON body.
                    JsonObject param = new JsonObject();
                    param.addProperty("login_phone", phone);
                    param.addProperty("password", password);
                    switch (flag) {
                        case "flag_forget_pwd":
                            return dataManager.resetPwd(param);
                        case "flag_reset_pwd":
                            return dataManager.modifyPwd(param);
                        case "flag_register_app":
                            return dataManager.registerByPhone(param);
                        case "bind_phone":
                            return dataManager.bindPhone(phone, password);
                    }
                    return null;
                })
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<XinshuToken>(view) {
                    @Override
                    public void onNext(XinshuToken xinshuToken) {
                        // All four flags share one path: the view is told first, then the
                        // phone-bound flag is set, including for the two password flags. Any other
                        // flag does nothing here.
                        switch (flag) {
                            case "flag_register_app":
                            case "flag_forget_pwd":
                            case "flag_reset_pwd":
                            case "bind_phone":
                                view.registerSuccessful();
                                new ImplPreferencesHelper().setBindPhoneStatus(true);
                                break;
                        }
                    }
                })

        );
    }

    @Override
    public void getMessageList() {
        // The arguments 1, 5 and "android" are fixed, so every call makes the same request, and
        // the resulting list goes to the view unchanged.
        addSubscribe(dataManager.getMessageList(1, 5, "android")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<MessageBean>>(view) {
                    @Override
                    public void onNext(List<MessageBean> messageBeans) {
                        view.showMessageList(messageBeans);
                    }
                })
        );
    }


}

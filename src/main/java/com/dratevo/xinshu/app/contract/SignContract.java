package com.dratevo.xinshu.app.contract;

import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;

import java.util.List;

/**
 * 
 * SignContract - 登录注册与账户的接口. 
  * 
 */

public interface SignContract {

  // 视图层的显示内容
  interface View extends BaseView {

    void showContent(VerifyPhoneRegistered verifyPhoneRegistered);

    void registerSuccessful();

    void sendCodeSuccessful();

    void showVerifyResult();

    void showUserInfo(UserInfo userInfo);

    void showMessageList(List<MessageBean> messageBeans);

    void logOutResult();

    void showGrade(GradeBeanData gradeBeenData);

  }

  // P层的显示内容
  interface Presenter extends BasePresenter<SignContract.View> {

    /**
     * The purpose is "registration", "phone_bind" or "password_reset"; any other value sends no
     * code.
     */
    void verifyPhoneAndSendCode(String phoneNumber, String purpose);

    /**
     * The flag picks the follow-up, such as register, bind phone or reset password; see the FLAG_
     * constants.
     */
    void verifyCodeAndOther(String phoneNumber, String code, String password, String flag);

    /**
     * Logs in with phone and password; the device id is passed along with them.
     */
    void phoneSign(String phoneNumber, String password, String deviceId);

    void wechatSign(String wxcode, String deviceId);

    void bindWeChat(String wxcode);

    void getUserInfo();

    void getGrade();

    void getMessageList();

    /**
     * The device id is sent with the logout request.
     */
    void logoutApp(String deviceId);

  }
}

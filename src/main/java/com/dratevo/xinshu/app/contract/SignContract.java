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
     * The flag picks the purpose, such as register, bind phone or reset password; see the FLAG_
     * constants.
     */
    void verifyPhoneAndSendCode(String phoneNumber, String flag);

    /**
     * The flag must be the same one used when the code was sent.
     */
    void verifyCodeAndOther(String phoneNumber, String password, String code, String flag);

    /**
     * Logs in with phone and password; the authorization value is passed along with them.
     */
    void phoneSign(String passWord, String phoneNumber, String authorization);

    void wechatSign(String wxtoken, String wxcode);

    void bindWeChat(String wxcode);

    void getUserInfo();

    void getGrade();

    void getMessageList();

    /**
     * The authorization token is passed in so the session ends on logout.
     */
    void logoutApp(String authorization);

  }
}

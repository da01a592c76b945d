/*
 * Shows the user's profile page: name, avatar, grade and discount, an unread-message icon, and
 * entries that open other screens. The first profile data is the UserInfo from the fragment
 * arguments. Fresh data is requested through the SignPresenter on resume, on each BindEvent and
 * from setUserInfo, and arrives in showUserInfo. showUserInfo redraws the page and asks for grades
 * and messages, whose replies land in showGrade and showMessageList. The vip, order and coupon
 * entries first pass hasBoundWeChat. Logout runs from MineDialog's exitAppClick to the presenter
 * and ends in logOutResult.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.app.contract.SignContract;
import com.dratevo.xinshu.app.event.BindEvent;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.app.ui.activity.CouponsShowActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.MyBalanceActivity;
import com.dratevo.xinshu.app.ui.activity.MyOrderActivity;
import com.dratevo.xinshu.app.ui.activity.NewMessageActivity;
import com.dratevo.xinshu.app.ui.activity.SignActivity;
import com.dratevo.xinshu.app.ui.activity.TipEmptyActivity;
import com.dratevo.xinshu.app.ui.activity.VipShowActivity;
import com.dratevo.xinshu.app.ui.dialog.DetectionWechatDialog;
import com.dratevo.xinshu.app.ui.dialog.MineDialog;
import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.ToastUtil;
import com.dratevo.xinshu.util.WXUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<SignPresenter> implements SignContract.View, MineDialog.ExitAppListener {

    @BindView(R.id.icon_head)
    RoundedImageView icon_head;
    @BindView(R.id.rl_four)
    RelativeLayout rl_bind_wechat;
    @BindView(R.id.rl_five)
    RelativeLayout rl_bind_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.banner_message)
    ImageView banner_message;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    /**
     * Created once in initEventAndData and shared by the WeChat bind entry and the detection
     * dialog.
     */
    IWXAPI mWxApi;
    private DetectionWechatDialog detectionWechatDialog;
    private MineDialog mineDialog;
    private UserInfo userInfo;
    private ImplPreferencesHelper implPreferencesHelper;
    /**
     * Grade entry that matches the user's grade, found in showGrade and passed to VipShowActivity;
     * it stays null until a match is found.
     */
    private GradeBean gradeBean_mine;
    /**
     * The whole normal_user list from the latest showGrade reply, also passed to VipShowActivity.
     */
    private ArrayList<GradeBean> gradeBeanArrayList;

    /**
     * The UserInfo goes under the key "UserInfo", which initEventAndData reads back. If it is
     * null, notifyUI leaves the profile views alone until showUserInfo delivers one.
     */
    public static MineFragment newInstance(UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("UserInfo", userInfo);
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * The EventBus registration is done here so getBindMessage can receive BindEvents;
     * onDestroyView pairs it with the unregister.
     */
    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_mine;
    }

    @Override
    protected void initEventAndData() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        }
        userInfo = getArguments().getParcelable("UserInfo");
        notifyUI();
    }

    /**
     * The tv_name check skips the profile views when there is no user info or the views are not
     * bound. Grades and messages are requested on every call, so each showUserInfo reply also
     * starts these two requests.
     */
    private void notifyUI() {
        if (userInfo != null && tv_name != null) {
            tv_name.setText(userInfo.nickname);
            GlideUtils.loadHeadImage(icon_head, userInfo.headimgurl);
            // Each bind entry shows only while its login is missing: an empty login_phone shows
            // the phone entry, and an empty unionid shows the WeChat entry.
            rl_bind_phone.setVisibility(TextUtils.isEmpty(userInfo.login_phone) ? View.VISIBLE : View.GONE);
            rl_bind_wechat.setVisibility(TextUtils.isEmpty(userInfo.unionid) ? View.VISIBLE : View.GONE);
        }
        mPresenter.getGrade();
        mPresenter.getMessageList();
    }

    /**
     * Asks for fresh user info on each resume; the reply comes back through showUserInfo. The null
     * check skips the request when no presenter is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * One handler serves all twelve clickable ids. The list and money ids come as icon and text
     * pairs, and each pair shares a case.
     */
    @OnClick({R.id.rl_six, R.id.rl_five, R.id.rl_four, R.id.rl_three, R.id.rl_two, R.id.rl_one, R.id.iv_list, R.id.tv_list, R.id.iv_money, R.id.tv_money, R.id.rl_balance, R.id.banner_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_six:
                // The logout dialog is built once, with this fragment as its exit listener, and
                // then reused. The isShowing check stops a second show while it is open.
                if (mineDialog == null) {
                    mineDialog = new MineDialog(getActivity(), R.style.NormalDialogStyle);
                    mineDialog.setExitAppListener(this);
                }
                if (!mineDialog.isShowing()) {
                    mineDialog.show();
                }
                break;
            case R.id.rl_five:
                SignActivity.start(getActivity(), "bind_phone");
                break;
            case R.id.rl_four:
                WXUtil.onBindWX(mWxApi, this);
                break;
            case R.id.rl_three:
                getSpeak();
                break;
            case R.id.rl_two:
                // Vip, orders and coupons need a bound WeChat account.
                if (!hasBoundWeChat()) {
                    return;
                }
                VipShowActivity.startActivity(getActivity(), gradeBean_mine, gradeBeanArrayList, userInfo);
                break;
            case R.id.rl_one:
                TipEmptyActivity.start(getActivity(), R.mipmap.about_app_message, "关于我们");
                break;
            case R.id.banner_message:
                NewMessageActivity.startActivity(getActivity());
                // The icon goes back to the plain one as soon as the message screen opens.
                banner_message.setImageResource(R.mipmap.icon_xiaoxi_nor);
                break;
            case R.id.iv_list:
            case R.id.tv_list:
                if (!hasBoundWeChat()) {
                    return;
                }
                MyOrderActivity.start(getActivity());
                break;
            case R.id.iv_money:
            case R.id.tv_money:
                if (!hasBoundWeChat()) {
                    return;
                }
                CouponsShowActivity.startActivityResult(getActivity());
                break;
            case R.id.rl_balance:
                MyBalanceActivity.startActivity(getActivity());
                break;
        }
    }

    /**
     * Opens the customer service screen. The service id is the unionid, or login_phone when there
     * is no unionid. That id fills both id slots of the ask_url string and is set as the service
     * user id before the screen opens. Without user info it only shows an error toast.
     */
    private void getSpeak() {
        if (userInfo == null) {
            ToastUtil.show("获取用户信息失败");
            return;
        }
        String userId = "";
        if (TextUtils.isEmpty(userInfo.unionid)) {
            userId = userInfo.login_phone;
        } else {
            userId = userInfo.unionid;
        }
        String ask_url = getString(R.string.ask_url, "https://bookshop.example", userId, userId);
        ConsultSource source = new ConsultSource(ask_url, "我的", "custom information string");
        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        ysfUserInfo.userId = userId;
        Unicorn.setUserInfo(ysfUserInfo);
        Unicorn.openServiceActivity(context, "客服", source);
    }

    /**
     * Without a unionid the bind prompt opens instead. Until the user's info has come it only says
     * it is missing.
     */
    private boolean hasBoundWeChat() {
        if (userInfo == null) {
            ToastUtil.show("获取用户信息失败");
            return false;
        }
        if (TextUtils.isEmpty(userInfo.unionid)) {
            showDetectionWeChatTip();
            return false;
        }
        return true;
    }

    /**
     * The dialog is built once, with the shared mWxApi and this fragment, and then reused, and it
     * is never shown twice at the same time.
     */
    private void showDetectionWeChatTip() {
        if (detectionWechatDialog == null) {
            detectionWechatDialog = new DetectionWechatDialog(getActivity(), R.style.NormalDialogStyle, mWxApi, this);
        }
        if (!detectionWechatDialog.isShowing()) {
            detectionWechatDialog.show();
        }
    }

    @Override
    public void sendCodeSuccessful() {

    }

    @Override
    public void registerSuccessful() {
        HomeActivity.start(getActivity());
    }

    @Override
    public void showMessageList(List<MessageBean> messageBeanList) {
        // No messages means the plain icon. Otherwise the unread icon is shown unless the stored
        // id equals the id of the newest (first) message in the list.
        if (messageBeanList == null || messageBeanList.isEmpty()) {
            banner_message.setImageResource(R.mipmap.icon_xiaoxi_nor);
        } else {
            // Created the first time a non-empty list arrives and kept after that.
            if (implPreferencesHelper == null) {
                implPreferencesHelper = new ImplPreferencesHelper();
            }
            // Example: a stored id "12" and a newest id "12" give the plain icon, while a newest
            // id "13" gives the unread icon. TextUtils.equals also counts two nulls as equal.
            if (TextUtils.equals(implPreferencesHelper.getFirstMessageId(), messageBeanList.get(0).id)) {
                banner_message.setImageResource(R.mipmap.icon_xiaoxi_nor);
            } else {
                banner_message.setImageResource(R.mipmap.icon_xiaoxi_sel);
            }
        }
    }

    @Override
    public void logOutResult() {
        SignActivity.start(getActivity(), "flag_register_app");
        XinshuApplication.getInstance().exitApp(true);
        getActivity().finish();
    }

    /**
     * Replaces the stored user info and redraws the page, which also asks again for grades and
     * messages.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        notifyUI();
    }

    /**
     * Lets the host ask for a refresh; the answer arrives in showUserInfo.
     */
    public void setUserInfo() {
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void showGrade(GradeBeanData gradeBeanData) {
        // The list is kept for VipShowActivity even when there is no user info and the labels stay
        // as they are.
        gradeBeanArrayList = (ArrayList<GradeBean>) gradeBeanData.normal_user;
        if (userInfo != null) {
            // The first entry whose grade equals the user's grade wins. For entries with grades 1,
            // 2 and 3 and a user grade of 2, the second entry is picked.
            for (int i = 0; i < gradeBeanData.normal_user.size(); i++) {
                if (userInfo.grade == gradeBeanData.normal_user.get(i).grade) {
                    gradeBean_mine = gradeBeanData.normal_user.get(i);
                    break;
                }
            }
            // With no match the level shows 0 and the label reads no discount.
            if (gradeBean_mine == null) {
                tv_ok.setText(getString(R.string.grade_string, 0));
                tv_buy.setText("无折扣");
            } else {
                tv_ok.setText(getString(R.string.grade_string, gradeBean_mine.grade));
                // The discount is multiplied by 10.0 before it is formatted, so 0.5 becomes "5.0".
                tv_buy.setText(getString(R.string.discount_string, String.valueOf(gradeBean_mine.discount * 10.0)));
            }
        }
    }

    /**
     * Runs on the main thread for each BindEvent received while registered. It refreshes user info
     * so the bind entries can follow the new bindings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBindMessage(BindEvent bindEvent) {
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void showVerifyResult() {

    }

    @Override
    public void showContent(VerifyPhoneRegistered verifyPhoneRegistered) {

    }

    /**
     * Besides the base handling it closes an open logout dialog, so a failed request does not
     * leave the dialog on screen.
     */
    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        if (mineDialog != null && mineDialog.isShowing()) {
            mineDialog.dismiss();
        }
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

    @Override
    public void stateMain() {

    }

    /**
     * Unregisters before the base teardown, pairing the registration in getLayoutId.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called by MineDialog, and this listener is set only on the dialog built in onClick, so
     * mineDialog is already set. It closes the dialog and sends the logout with this device's
     * JPush registration id.
     */
    @Override
    public void exitAppClick() {
        if (mineDialog.isShowing()) {
            mineDialog.dismiss();
        }
        mPresenter.logoutApp(JPushInterface.getRegistrationID(getActivity()));
    }
}

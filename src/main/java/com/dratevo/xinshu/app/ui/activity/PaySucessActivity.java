/*
 * Shows the outcome of a payment and asks the server for the order's state. The order id and
 * payment source come from intent extras, or from preferences when those extras are empty. A
 * source of "book" queries the book order detail, and any other source queries a top-up order.
 * Replies arrive through two MoneyContract.View callbacks: a paid order fills the three text lines
 * and the status, and an unpaid one sends a new request. The remaining View methods are empty, and
 * both buttons go to HomeActivity with selection 1.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.MoneyContract;
import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.BalanceBean;
import com.dratevo.xinshu.model.bean.BalanceItemBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.CreateUpTopOrderBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderDetailPayBean;
import com.dratevo.xinshu.model.bean.OrderForPayBean;
import com.dratevo.xinshu.model.bean.OrderMessageBean;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.ShipAddressBean;
import com.dratevo.xinshu.model.bean.UpTopBalanceBean;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

public class PaySucessActivity extends BaseActivity<MoneyPresenter> implements MoneyContract.View {


    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.tv_order_one)
    TextView tv_order_one;
    @BindView(R.id.tv_order_two)
    TextView tv_order_two;
    @BindView(R.id.tv_order_three)
    TextView tv_order_three;
    @BindView(R.id.tv_button)
    TextView tv_button;

    /**
     * Order id used in the request URLs; a non-empty extra takes priority over the stored value.
     */
    private String orderStr;

    /**
     * Payment source; "book" selects the book order path, and any other value, null included,
     * selects the top-up path.
     */
    private String type;

    /**
     * Created only when an extra is missing, so it stays null when both extras were given.
     */
    private ImplPreferencesHelper implPreferencesHelper;

    public static void startActivity(Activity activity,String orderStr,String type){
        Intent intent = new Intent(activity, PaySucessActivity.class);
        intent.putExtra("orderStr",orderStr);
        intent.putExtra("type",type);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initEventAndData() {
        // Each empty extra is replaced by the value saved in preferences; with no extras at all,
        // both values come from preferences.
        orderStr = getIntent().getStringExtra("orderStr");
        type = getIntent().getStringExtra("type");
        tv_pay_status.setText("正在查询订单状态");
        if(TextUtils.isEmpty(orderStr)){
            if(implPreferencesHelper == null){
                implPreferencesHelper = new ImplPreferencesHelper();
            }
            orderStr = implPreferencesHelper.getPayOrderId();
        }

        if(TextUtils.isEmpty(type)){
            if(implPreferencesHelper == null){
                implPreferencesHelper = new ImplPreferencesHelper();
            }
            type = implPreferencesHelper.getPayFrom();
        }



        // Example: type "book" with order 42 requests order_detail_url formatted with the base
        // address and 42, while type "recharge" or null requests pay_order_url instead.
        if(TextUtils.equals(type,"book")){
            mPresenter.getOrderPayDetail(getString(R.string.order_detail_url,"https://printbook.example",orderStr),false);
        }else{
            mPresenter.getUpTopOrder(getString(R.string.pay_order_url,"https://printbook.example",orderStr));
        }
    }



    @OnClick({R.id.tv_button,R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_button:
            // Both ids fall through to the same action.
            case R.id.iv_back:
                HomeActivity.startSelect(this,1);
                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void showOrderDetailPayBean(OrderDetailPayBean orderDetailPayBean) {

    }

    @Override
    public void showPayInfoBean(PayInfoBean payInfoBean) {

    }

    @Override
    public void showAddressBean(JsonArray jsonElements) {

    }

    @Override
    public void showShipAddress(ShipAddressBean bean) {

    }

    @Override
    public void showOrderForPayBean(OrderForPayBean bean,boolean isFormDetail) {
        // A paid reply counts as success only on the book path; in every other case the detail for
        // bean.id is requested again.
        if(bean.paid && TextUtils.equals(type,"book")){
            showSuccess(bean);
            // The stored order id and source are cleared only when the helper exists, which
            // happens only when an extra was missing.
            if(implPreferencesHelper != null){
                implPreferencesHelper.setPayOrderId("");
                implPreferencesHelper.setPayFrom("");
            }
        }else{
            // bean.id is turned into a string by appending "" before it is formatted into the URL.
            mPresenter.getOrderPayDetail(getString(R.string.order_detail_url,"https://printbook.example",bean.id+""),false);
        }

    }

    @Override
    public void showCreateUpTopOrderBean(CreateUpTopOrderBean bean) {
        // Each unpaid reply requests the same top-up order again, and this code adds no delay
        // between requests.
        if(bean.paid){
            showSuccess(bean);
            if(implPreferencesHelper != null){
                implPreferencesHelper.setPayOrderId("");
                implPreferencesHelper.setPayFrom("");
            }
        }else{
            mPresenter.getUpTopOrder(getString(R.string.pay_order_url,"https://printbook.example",orderStr));
        }

    }

    private void showSuccess(OrderForPayBean bean){
        tv_order_one.setText("书籍名称："+bean.book_name);
        // The resource takes the paid money formatted by StringUtils and the count as a string.
        tv_order_two.setText(getString(R.string.pay_success_two_tip,StringUtils.formatDoubleToString(bean.paid_money),bean.count+""));
        tv_order_three.setText("收件地址："+bean.addr);
        tv_pay_status.setText("支付成功");
    }

    private void showSuccess(CreateUpTopOrderBean bean){
        tv_order_one.setText("订单类型：充值");
        // This local hides the type field, so the field stays unchanged; any paid_type other than
        // "wxpay_app", null included, keeps the default label.
        String type = "支付宝支付";
        if(TextUtils.equals(bean.paid_type,"wxpay_app")){
            type = "微信支付";
        }
        tv_order_two.setText("支付方式："+type);
        // The paid money is formatted by StringUtils and then wrapped by the history_money
        // resource.
        tv_order_three.setText("实付金额："+getString(R.string.history_money,StringUtils.formatDoubleToString(bean.paid_money)));
        tv_pay_status.setText("支付成功");
    }

    @Override
    public void showUpTopTip(List<String> tipStr) {

    }

    @Override
    public void showBookInfo(OrderBook orderBook) {

    }

    @Override
    public void showCoupons(List<CouponsActivity> couponsActivities) {

    }

    @Override
    public void showOrderNewMessage(OrderMessageBean orderMessageBean) {
    }

    @Override
    public void showBalanceActivity(List<UpTopBalanceBean> upTopBalanceBeans) {

    }

    @Override
    public void showBalanceData(List<BalanceItemBean> balanceItemBeans) {

    }

    @Override
    public void showBalance(BalanceBean bean) {

    }

    @Override
    public void noMore() {

    }

    @Override
    public void showMoreComlete() {

    }
}

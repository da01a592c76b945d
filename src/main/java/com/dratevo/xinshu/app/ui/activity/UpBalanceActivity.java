/*
 * Screen for topping up an account balance: it loads recharge tiers and tip text through
 * MoneyPresenter, lets the user pick a tier or type a custom amount, and lets them choose a
 * payment channel. It then creates an order and requests its payment details. Data flows from the
 * presenter into showBalanceActivity and showUpTopTip for display. From there it runs onClick →
 * createUpTopOrder → showCreateUpTopOrderBean → getPayDetailForUpBalance, and showPayInfoBean
 * dispatches on the returned pay_type. checkBean, payType and createUpTopOrderBean are the shared
 * state this chain reads, and the Alipay result comes back from a worker thread through mHandler.
 * The view callbacks from showAddressBean to showOrderForPayBean are left empty.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.MoneyContract;
import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.app.ui.adapter.UpBalanceListAdapter;
import com.dratevo.xinshu.app.ui.adapter.UpTipListAdapter;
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
import com.dratevo.xinshu.util.PayResult;
import com.dratevo.xinshu.util.SpaceItemDecoration;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.util.SystemUtil;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpBalanceActivity extends BaseActivity<MoneyPresenter> implements MoneyContract.View {

    private static final String TAG = "NewOrderActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_check_wechat)
    ImageView iv_check_wechat;
    @BindView(R.id.iv_check_bao)
    ImageView iv_check_bao;
    @BindView(R.id.tv_bottom_two)
    TextView tv_bottom_two;
    @BindView(R.id.tv_bottom_three)
    TextView tv_bottom_three;
    @BindView(R.id.con_edit_num)
    ConstraintLayout con_edit_num;
    @BindView(R.id.edit_num)
    EditText edit_num;
    @BindView(R.id.tip_content)
    RecyclerView tip_content;
    private ImplPreferencesHelper implPreferencesHelper;
    private UpBalanceListAdapter balanceListAdapter;
    private CreateUpTopOrderBean createUpTopOrderBean;
    private UpTopBalanceBean checkBean;
    private UpTipListAdapter upTipListAdapter;

    /**
     * Launches this screen from any activity with a fade-in/fade-out transition instead of the
     * default one.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpBalanceActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_purses_top_up;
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
        // Both requests are only started here; their results arrive later in showBalanceActivity
        // and showUpTopTip.
        mPresenter.getBalnceActivity();
        mPresenter.getUpTopTip();
        // Keeps the total line in sync with the custom amount field while the user types.
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a custom amount blanks the discount line, which only has content for
                // fixed tiers.
                if (tv_bottom_three.getVisibility() == View.VISIBLE) {
                    tv_bottom_three.setVisibility(View.VISIBLE);
                    tv_bottom_three.setText("");
                }
                // Shows the typed text reformatted through StringUtils, not the parsed number that
                // getPrice will send.
                tv_bottom_two.setText(getString(R.string.history_money, StringUtils.formatStringToDoubleString(editable.toString())));
            }
        });
        // Selects WeChat as the default channel, so payType is non-empty from here on.
        changePayType(1);
    }

    @Override
    public void showAddressBean(JsonArray jsonArray) {

    }

    @Override
    public void showOrderDetailPayBean(OrderDetailPayBean orderDetailPayBean) {

    }

    @Override
    public void showOrderNewMessage(OrderMessageBean orderDetailPayBean) {

    }

    @Override
    public void showBalance(BalanceBean balanceBean) {

    }

    @Override
    public void showBookInfo(OrderBook orderBook) {

    }

    @Override
    public void showBalanceData(List<BalanceItemBean> balanceItemBeans) {

    }

    @Override
    public void showCoupons(List<CouponsActivity> balanceItemBeans) {

    }

    @Override
    public void showShipAddress(ShipAddressBean shipAddressBean) {

    }

    @Override
    public void showOrderForPayBean(OrderForPayBean orderForPayBean, boolean fromDetail) {

    }

    /**
     * Handles back, the two payment-channel rows and the submit button.
     */
    @OnClick({R.id.iv_back, R.id.relativeLayout_pay_wechat, R.id.relativeLayout_pay_bao, R.id.tv_bottom_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relativeLayout_pay_wechat:
                changePayType(1);
                break;
            case R.id.relativeLayout_pay_bao:
                changePayType(2);
                break;
            case R.id.tv_bottom_four:
                // The && chain means getPrice runs only once checkBean is known to be non-null;
                // the else branch keeps the same order and reports only the first failing
                // condition.
                if (!TextUtils.isEmpty(payType) && checkBean != null && getPrice() != 0) {
                    // Request body holds the selected tier id, the channel string and the amount,
                    // e.g. card_id 3, pay_type "alipay_app", price 50.0.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("card_id", checkBean.id);
                    jsonObject.addProperty("pay_type", payType);
                    jsonObject.addProperty("price", getPrice());
                    mPresenter.createUpTopOrder(jsonObject);
                } else {
                    if (TextUtils.isEmpty(payType)) {
                        ToastUtil.shortShow("请选择支付方式");
                    } else if (checkBean == null) {
                        ToastUtil.shortShow("请重新选择充值类型");
                    } else if (getPrice() == 0) {
                        ToastUtil.shortShow("充值金额不得为0");
                    }
                }
                break;
        }
    }

    /**
     * Amount to charge: for the entry with id 0 the edit text is reformatted, its commas removed
     * and parsed, e.g. a reformatted "1,200.50" gives 1200.5; for any other tier it is that tier's
     * fixed price. Callers must ensure checkBean is non-null.
     */
    private double getPrice() {
        return checkBean.id == 0 ? Double.valueOf(StringUtils.formatStringToDoubleString(edit_num.getText().toString()).replace(",", "")) : checkBean.price;
    }

    /**
     * Channel string sent with the order and later matched against PayInfoBean.pay_type; set only
     * by changePayType.
     */
    String payType;

    /**
     * Type 1 selects WeChat and every other value selects Alipay; the two check icons are always
     * set to opposite states.
     */
    private void changePayType(int type) {
        payType = type == 1 ? "wxpay_app" : "alipay_app";
        iv_check_bao.setImageResource(type == 1 ? R.mipmap.icon_check_false : R.mipmap.icon_check_true);
        iv_check_wechat.setImageResource(type == 1 ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);

    }

    @Override
    public void showBalanceActivity(List<UpTopBalanceBean> list) {
        // The server list gets a custom-amount entry appended and its first item preselected
        // before binding.
        list = changeData(list);
        bindAdapter(list);
    }

    //加一项用户自定义
    private List<UpTopBalanceBean> changeData(List<UpTopBalanceBean> list) {
        // Builds the custom-amount entry, marked by itemType 1; if the list is null it becomes the
        // only entry.
        UpTopBalanceBean upTopBalanceBean = new UpTopBalanceBean();
        upTopBalanceBean.itemType = 1;
        if (list == null) {
            list = new ArrayList<>();
        }
        // Appends to the list it was given, so a non-null argument is modified in place.
        list.add(upTopBalanceBean);
        // Preselects the first item and syncs the price views; with an empty or null input that
        // first item is the custom entry.
        list.get(0).check = true;
        modifyPrice(list.get(0));
        return list;
    }

    @Override
    public void showCreateUpTopOrderBean(CreateUpTopOrderBean orderBean) {
        // Kept for the payment step: weChatPay and the Alipay result handler both dereference its
        // id, so it has to be set before either runs.
        createUpTopOrderBean = orderBean;
        // Requests payment details for this order using the channel that was current when the
        // order was submitted.
        mPresenter.getPayDetailForUpBalance(getString(R.string.pay_for_uptop_balance, "https://bookstore.example", createUpTopOrderBean.id + ""), payType);
    }

    /**
     * Makes the given item the current selection and refreshes the price area. An item with id 0
     * shows the amount field and the typed amount. A fixed tier hides the field and shows its
     * price plus a discount of value minus price, e.g. value 120 and price 100 give a tip
     * formatted from 20.0.
     */
    private void modifyPrice(UpTopBalanceBean checkBean) {
        this.checkBean = checkBean;
        String tip = StringUtils.formatDoubleToString(checkBean.value - checkBean.price);
        con_edit_num.setVisibility(checkBean.id == 0 ? View.VISIBLE : View.GONE);
        tv_bottom_three.setVisibility(checkBean.id != 0 ? View.VISIBLE : View.GONE);
        tv_bottom_two.setText(getString(R.string.history_money, checkBean.id == 0 ? StringUtils.formatStringToDoubleString(edit_num.getText().toString()) : checkBean.price + ""));
        tv_bottom_three.setText(checkBean.id == 0 ? "" : getString(R.string.discount_tip, tip));
    }

    @Override
    public void showUpTopTip(List<String> list) {
        Log.d(TAG, "showUpTopTip: ");
        // Builds numbered lines, e.g. a second raw entry "<b>Note</b>\n" loses "<b>", then "</b>",
        // then the line break, and becomes "2.Note".
        List<String> tipList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String string = list.get(i);
            if (string.contains("<")) {
                try {
                    // Removes the first two tag-like "<...>" spans, one per line; a line with one
                    // span loses just that one. If "<" is present with no ">" after it, substring
                    // throws and the catch keeps the raw line without its line breaks.
                    string = string.replace(string.substring(string.indexOf("<"), string.indexOf(">") + 1), "");
                    if (string.contains("<")) {
                        string = string.replace(string.substring(string.indexOf("<"), string.indexOf(">") + 1), "");
                    }
                    string = string.replace("\n", "");
                    tipList.add((i + 1) + "." + string);
                } catch (Exception e) {
                    tipList.add((i + 1) + "." + list.get(i).replace("\n", ""));
                }

            } else {
                tipList.add((i + 1) + "." + list.get(i).replace("\n", ""));
            }
        }
        // A new adapter and layout manager are created on every call, replacing any previous tip
        // list.
        upTipListAdapter = new UpTipListAdapter(tipList, this);
        tip_content.setLayoutManager(new LinearLayoutManager(this));
        tip_content.setAdapter(upTipListAdapter);
    }


    /**
     * Creates the adapter on first use; later calls either clear it for a null or empty list or
     * append the new items after the existing ones.
     */
    private void bindAdapter(List<UpTopBalanceBean> balanceList) {
        if (balanceList == null || balanceList.isEmpty()) {
            if (balanceListAdapter == null) {
                crecatAdapter(new ArrayList<>());
            } else {
                balanceListAdapter.setNewData(new ArrayList<>());
            }
        } else {
            if (balanceListAdapter == null) {
                crecatAdapter(balanceList);
            } else {
                balanceListAdapter.addData(balanceList);
            }
        }

    }

    private void crecatAdapter(List<UpTopBalanceBean> balanceList) {
        // Two-column grid with 8dp spacing; this setup, including the item decoration, runs once
        // because later data goes through the existing adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dp2px(this, 8), 2));
        balanceListAdapter = new UpBalanceListAdapter(balanceList, this);
        balanceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap on any cell moves the selection to that position.
                modifyData(i);
            }
        });
        recyclerView.setAdapter(balanceListAdapter);
    }

    /**
     * Marks only the tapped position as checked, updates the price views through modifyPrice and
     * redraws the whole grid to show the new check states.
     */
    private void modifyData(int position) {
        List<UpTopBalanceBean> balanceBeanList = balanceListAdapter.getData();
        for (int i = 0; i < balanceBeanList.size(); i++) {
            UpTopBalanceBean balanceBean = balanceBeanList.get(i);
            balanceBean.check = position == i ? true : false;
            if (balanceBean.check && balanceBean.id == 0 && con_edit_num.getVisibility() == View.GONE) {
                con_edit_num.setVisibility(View.VISIBLE);
            } else if (con_edit_num.getVisibility() == View.VISIBLE) {
                con_edit_num.setVisibility(View.GONE);
            }
            if (i == position) {
                modifyPrice(balanceBeanList.get(i));
            }
        }
        balanceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void noMore() {
        if (balanceListAdapter != null) {
            balanceListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreComlete() {
        if (balanceListAdapter != null) {
            balanceListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showPayInfoBean(PayInfoBean payInfoBean) {
        // Dispatches on the channel echoed in the payment info; a value matching neither case does
        // nothing.
        switch (payInfoBean.pay_type) {
            case "wxpay_app": //微信
                weChatPay(payInfoBean);
                break;
            case "alipay_app": // 支付宝
                Log.d(TAG, "showPayInfoBean: " + payInfoBean);
                alipay(payInfoBean.url);
                break;
        }
    }

    /**
     * Builds a WeChat PayReq from the fields returned with the payment info; packageValue is the
     * fixed "Sign=WXPay" constant rather than a returned value.
     */
    private void weChatPay(PayInfoBean weChatBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp(weChatBean.appid);
        PayReq request = new PayReq();
        request.appId = weChatBean.appid;
        request.partnerId = weChatBean.partnerid;
        request.prepayId = weChatBean.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatBean.noncestr;
        request.timeStamp = weChatBean.timestamp;
        request.sign = weChatBean.sign;

        // The preferences helper is created lazily on the first WeChat payment.
        if (implPreferencesHelper == null) {
            implPreferencesHelper = new ImplPreferencesHelper();
        }
        // Stores the order id and a "balance" source in preferences before handing off to WeChat;
        // the boolean returned by sendReq is not read here.
        implPreferencesHelper.setPayOrderId(createUpTopOrderBean.id + "");
        implPreferencesHelper.setPayFrom("balance");
        msgApi.sendReq(request);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map is
     * posted to mHandler.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(UpBalanceActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // mHandler matches on this same what code.
                msg.what = 30003;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Built with no Looper argument while the activity is being constructed, so handleMessage runs
     * on the main thread, where starting activities and finish are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 30003:
                    // PayResult wraps the raw map produced by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, opens the payment-success screen with the order id and the
                        // "balance" source, then closes this one.
                        PaySucessActivity.startActivity(UpBalanceActivity.this, createUpTopOrderBean.id + "", "balance");
                        finish();
                        Log.d(TAG, "handleMessage: z支付成功");
                    } else {
                        // Every other status only shows a failure toast and leaves the screen open
                        // for another attempt.
                        ToastUtil.shortShow("支付失败");
                        Log.d(TAG, "handleMessage: 支付失败");
                    }
                    break;
            }
        }
    };
}

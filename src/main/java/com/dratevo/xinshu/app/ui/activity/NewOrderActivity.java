/*
 * Drives one book order from pricing to payment. Every change of count, delivery, binding, coupon,
 * address or pay type goes through requestPrice; showOrderDetailPayBean accepts only answers that
 * match the current choices, and showChoices redraws from the last accepted one. submit either
 * reuses the order made since the last price request or creates one, and pay then charges the
 * balance directly or gets pay details for WeChat or Alipay. orderForPayBean is shared by submit,
 * the pay callbacks and the Alipay handler, and must be set before any of them open the success
 * screen.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.MoneyContract;
import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.app.ui.adapter.OrderChooseKindAdapter;
import com.dratevo.xinshu.app.ui.adapter.OrderPriceAdapter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.BalanceBean;
import com.dratevo.xinshu.model.bean.BalanceItemBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.CreateUpTopOrderBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderDeliveryBean;
import com.dratevo.xinshu.model.bean.OrderDetailPayBean;
import com.dratevo.xinshu.model.bean.OrderForPayBean;
import com.dratevo.xinshu.model.bean.OrderMessageBean;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.PostOrderPayBean;
import com.dratevo.xinshu.model.bean.ShipAddressBean;
import com.dratevo.xinshu.model.bean.UpTopBalanceBean;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.PayResult;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Order screen for one book: address, count, delivery, binding, coupon and pay type. Every change
 * asks the server for the price again; the shown choices always come from the last price answer,
 * so a refused change (e.g. a coupon that no longer fits) falls back to it. Submitting creates the
 * order and pays it with the balance, WeChat or Alipay.
 */
public class NewOrderActivity extends BaseActivity<MoneyPresenter> implements MoneyContract.View, View.OnClickListener {

    private static final String TAG = "NewOrderActivity";
    /**
     * Message code that marks an Alipay result in mHandler.
     */
    private static final int PAYID = 30003;
    /**
     * onActivityResult treats only this request code as an answer from the coupon screen.
     */
    private static final int REQUEST_COUPONS = 10004;
    /**
     * Base for the price and book info URLs; payment URLs use PAY_HOST.
     */
    private static final String HOST = "https://books.example";
    private static final String PAY_HOST = "https://bookstore.example";

    private OrderBook orderBook;
    private String urlStr;
    /**
     * WeChat is selected first; the other values used are "balance" and "alipay_app".
     */
    private String payType = "wxpay_app";
    /**
     * Kept at 1 or more by the buttons; replaced by a price answer's count when that count is
     * positive.
     */
    private int count = 1;
    /**
     * Null until a price answer supplies it; requestPrice sends nothing while this or binding is
     * null.
     */
    private String delivery;
    private String binding;
    /**
     * Empty means no coupon; it is never null, since it is compared with equals.
     */
    private String couponNo = "";
    /**
     * The chosen coupon, used only for its name; cleared when an answer carries no coupon number.
     */
    private CouponsActivity coupon;
    /**
     * Coupons the user can pick; only their count is shown.
     */
    private List<CouponsActivity> coupons;
    private ShipAddressBean shipAddressBean;
    private BalanceBean balanceBean;
    /**
     * Last accepted price answer: the base for showChoices, and required before submitting or
     * opening coupons.
     */
    private OrderDetailPayBean orderDetailPayBean;
    /**
     * Order created for the current choices; requestPrice clears it so that changed choices make a
     * new order.
     */
    private OrderForPayBean orderForPayBean;
    private ImplPreferencesHelper implPreferencesHelper;

    private TextView tv_book_title, tv_address_name, tv_address, tv_count, tv_coupon, tv_balance, tv_paid_money;
    private ImageView iv_check_balance, iv_check_wechat, iv_check_bao;
    private EditText edit_note;
    private OrderPriceAdapter priceAdapter;
    private OrderChooseKindAdapter deliveryAdapter, bindingAdapter;

    public static void start(Activity activity, OrderBook orderBook) {
        Intent intent = new Intent(activity, NewOrderActivity.class);
        intent.putExtra("orderBook", orderBook);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_order;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        orderBook = getIntent().getParcelableExtra("orderBook");
        // Built once from the book id; every later price request reuses it.
        urlStr = getString(R.string.order_price_url, HOST, orderBook.id + "");
        tv_book_title = findViewById(R.id.tv_book_title);
        tv_address_name = findViewById(R.id.tv_address_name);
        tv_address = findViewById(R.id.tv_address);
        tv_count = findViewById(R.id.tv_count);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_balance = findViewById(R.id.tv_balance);
        tv_paid_money = findViewById(R.id.tv_paid_money);
        iv_check_balance = findViewById(R.id.iv_check_balance);
        iv_check_wechat = findViewById(R.id.iv_check_wechat);
        iv_check_bao = findViewById(R.id.iv_check_bao);
        edit_note = findViewById(R.id.edit_note);
        // All these views share onClick, which dispatches on view id.
        for (int id : new int[]{R.id.iv_back, R.id.con_address, R.id.tv_minus, R.id.tv_add, R.id.con_coupon,
                R.id.rl_pay_balance, R.id.rl_pay_wechat, R.id.rl_pay_bao, R.id.tv_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        priceAdapter = new OrderPriceAdapter(new ArrayList<>(), this);
        RecyclerView rv_price = findViewById(R.id.rv_price);
        rv_price.setLayoutManager(new LinearLayoutManager(this));
        rv_price.setAdapter(priceAdapter);
        // Both grids use the same adapter type; the flag decides whether a tap sets delivery or
        // binding.
        deliveryAdapter = bindChoices(R.id.rv_delivery, true);
        bindingAdapter = bindChoices(R.id.rv_binding, false);
        tv_book_title.setText(orderBook.title);
        // Shows the check mark for the default pay type before any price is known.
        changePayType(payType);

        // The plain price comes first; the full message (balance, coupons, last address) then
        // prices again with the address.
        mPresenter.getOrderPrice(orderBook, this, payType);
        mPresenter.getOrderNewMessage(orderBook, this, payType);
        // Book info is fetched only when the book has a type; the answer goes to showBookInfo.
        if (!TextUtils.isEmpty(orderBook.book_type)) {
            mPresenter.getBookInfo(getString(R.string.book_info_url, HOST, orderBook.id + ""),
                    orderBook.book_type, orderBook.getBookUserId());
        }
    }

    private OrderChooseKindAdapter bindChoices(int recyclerId, final boolean isDelivery) {
        OrderChooseKindAdapter adapter = new OrderChooseKindAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap only records the value and asks for a price; the check marks move when the
                // answer reaches showChoices.
                OrderDeliveryBean item = (OrderDeliveryBean) baseQuickAdapter.getData().get(i);
                if (isDelivery) {
                    delivery = item.value;
                } else {
                    binding = item.value;
                }
                requestPrice();
            }
        });
        RecyclerView recyclerView = findViewById(recyclerId);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.con_address:
                EditAddressActivity.start(this, shipAddressBean);
                break;
            case R.id.tv_minus:
                // Keeps the count at 1 or more.
                if (count > 1) {
                    count--;
                    requestPrice();
                }
                break;
            case R.id.tv_add:
                count++;
                requestPrice();
                break;
            case R.id.con_coupon:
                // Ignored until a price answer exists, because the coupon screen is given it.
                if (orderDetailPayBean != null) {
                    CouponsShowActivity.startActivityResult(this, orderBook, orderDetailPayBean, coupon);
                }
                break;
            case R.id.rl_pay_balance:
                // The pay type is part of the price request, so each switch asks for the price
                // again.
                changePayType("balance");
                requestPrice();
                break;
            case R.id.rl_pay_wechat:
                changePayType("wxpay_app");
                requestPrice();
                break;
            case R.id.rl_pay_bao:
                changePayType("alipay_app");
                requestPrice();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void changePayType(String type) {
        payType = type;
        iv_check_balance.setImageResource("balance".equals(type) ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);
        iv_check_wechat.setImageResource("wxpay_app".equals(type) ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);
        iv_check_bao.setImageResource("alipay_app".equals(type) ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);
    }

    /**
     * Asks the price for the current choices. An order made for earlier choices is dropped, so the
     * next submit makes a new one.
     */
    private void requestPrice() {
        // Before the first answer fills delivery and binding, nothing is sent.
        if (delivery == null || binding == null) {
            return;
        }
        orderForPayBean = null;
        // binding must hold a decimal integer; an address that was never set is sent as empty.
        mPresenter.getOrderPrice(urlStr, payType, shipAddressBean == null ? "" : shipAddressBean.addr,
                couponNo, delivery, Integer.valueOf(binding), 0, count, orderBook.book_type);
    }

    private void submit() {
        // Checks run in order: price known, full address, enough balance; the first failure shows
        // a message and stops.
        if (orderDetailPayBean == null) {
            showErrorMsg("正在计算价格，请稍候");
        } else if (shipAddressBean == null || TextUtils.isEmpty(shipAddressBean.addr)
                || TextUtils.isEmpty(shipAddressBean.consignee) || TextUtils.isEmpty(shipAddressBean.phone)) {
            showErrorMsg("请填写收货地址");
        } else if ("balance".equals(payType) && balanceBean != null && balanceBean.balance < orderDetailPayBean.paid_money) {
            showErrorMsg("余额不足，请选择其他支付方式");
        } else if (orderForPayBean != null) {
            pay(orderForPayBean);
        } else {
            PostOrderPayBean bean = new PostOrderPayBean();
            bean.addr = shipAddressBean.addr;
            bean.consignee = shipAddressBean.consignee;
            bean.phone = shipAddressBean.phone;
            bean.binding = binding;
            bean.ship_company = delivery;
            bean.book_id = orderBook.id;
            bean.book_type = orderBook.book_type;
            bean.coupon_no = couponNo;
            bean.is_mobile = 1;
            bean.note = edit_note.getText().toString();
            bean.pay_type = payType;
            bean.count = count;
            // The created order comes back through showOrderForPayBean.
            mPresenter.postOrderDetail(new Gson().toJsonTree(bean).getAsJsonObject(), true);
        }
    }

    private void pay(OrderForPayBean bean) {
        // The balance is charged directly; the other types first fetch pay details, which arrive
        // in showPayInfoBean.
        if ("balance".equals(payType)) {
            mPresenter.payWithBalance(getString(R.string.pay_with_balance_url, PAY_HOST, bean.id + ""));
        } else {
            mPresenter.getPayDetail(getString(R.string.pay_detail_url, PAY_HOST, bean.id + ""), payType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUPONS) {
            // Coupons may have been claimed there, so the count is read again.
            mPresenter.getCoupons();
            // Only a coupon result with data changes the coupon, so backing out keeps the current
            // one; a chosen bean without a number means none.
            if (resultCode == Constants.RESULT_COUPONS_MESSAGE_ACTIVITY && data != null) {
                CouponsActivity chosen = data.getParcelableExtra("data");
                coupon = chosen == null || TextUtils.isEmpty(chosen.coupon_no) ? null : chosen;
                couponNo = coupon == null ? "" : coupon.coupon_no;
                requestPrice();
            }
        } else if (resultCode == Constants.RESULT_NEW_ORDER_FOR_ADDRESS_ACTIVITY && data != null) {
            showShipAddress(data.getParcelableExtra("data"));
            requestPrice();
        }
    }

    /**
     * Called inside the presenter's flatMap; the views are set on the main thread.
     */
    @Override
    public void showOrderNewMessage(final OrderMessageBean messageBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                coupons = messageBean.couponsActivities;
                showBalance(messageBean.balanceBean);
                showShipAddress(messageBean.shipAddressBean);
                showCouponText();
            }
        });
    }

    /**
     * Answers can come back out of order; one for choices changed since (e.g. the opening price
     * after a tap on "+") is dropped.
     */
    @Override
    public void showOrderDetailPayBean(OrderDetailPayBean bean) {
        // The first answer is always accepted. With count 2 after tapping "+", a late answer for
        // count 1 is dropped. Delivery and binding are compared only when the answer carries
        // defaults.
        if (orderDetailPayBean != null && (bean.count != count || !couponNo.equals(bean.coupon_no == null ? "" : bean.coupon_no) || bean.defaults != null
                && !(TextUtils.equals(bean.defaults.delivery, delivery) && TextUtils.equals(bean.defaults.binding, binding)))) {
            return;
        }
        orderDetailPayBean = bean;
        showChoices();
    }

    /**
     * Sets the choices from the last price answer: its count, coupon and checked delivery and
     * binding (the defaults when none is checked).
     */
    private void showChoices() {
        // Before any answer there is nothing to restore, so a refused first request leaves the
        // screen as it is.
        OrderDetailPayBean bean = orderDetailPayBean;
        if (bean == null) {
            return;
        }
        // A count of 0 or less in the answer keeps the local count.
        count = bean.count > 0 ? bean.count : count;
        couponNo = bean.coupon_no == null ? "" : bean.coupon_no;
        if (TextUtils.isEmpty(couponNo)) {
            coupon = null;
        }
        // Defaults are set first, so a checked choice in the list below wins over them.
        if (bean.defaults != null) {
            delivery = bean.defaults.delivery;
            binding = bean.defaults.binding;
        }
        if (bean.choices != null) {
            delivery = checkedValue(bean.choices.delivery, delivery);
            binding = checkedValue(bean.choices.binding, binding);
            deliveryAdapter.setNewData(bean.choices.delivery);
            bindingAdapter.setNewData(bean.choices.binding);
        }
        priceAdapter.setNewData(bean.details);
        tv_count.setText(String.valueOf(count));
        tv_paid_money.setText(getString(R.string.history_money, StringUtils.formatDoubleToString(bean.paid_money)));
        showCouponText();
    }

    /**
     * Takes the last item marked checked, or keeps value when none is, then marks exactly the
     * items equal to the result. Items A (checked) and B with value "B" give "A", with only A
     * marked. With no mark and value "B", B becomes checked. A value that matches nothing leaves
     * every item unmarked.
     */
    private String checkedValue(List<OrderDeliveryBean> list, String value) {
        if (list == null) {
            return value;
        }
        for (OrderDeliveryBean item : list) {
            if (item.check) {
                value = item.value;
            }
        }
        for (OrderDeliveryBean item : list) {
            item.check = TextUtils.equals(item.value, value);
        }
        return value;
    }

    /**
     * The coupon name comes first, then the bare number; otherwise it shows how many are
     * available, for example "3张优惠券可选" when three are listed.
     */
    private void showCouponText() {
        if (coupon != null) {
            tv_coupon.setText(coupon.name);
        } else if (!TextUtils.isEmpty(couponNo)) {
            tv_coupon.setText(couponNo);
        } else {
            tv_coupon.setText(coupons == null || coupons.isEmpty() ? "暂无优惠券" : coupons.size() + "张优惠券可选");
        }
    }

    /**
     * A refused request leaves the screen on the last price answer.
     */
    @Override
    public void stateError() {
        showChoices();
    }

    @Override
    public void showShipAddress(ShipAddressBean bean) {
        shipAddressBean = bean;
        // An address without a line counts as none, matching the check in submit.
        if (bean == null || TextUtils.isEmpty(bean.addr)) {
            tv_address_name.setText("");
            tv_address.setText("请添加收货地址");
        } else {
            tv_address_name.setText(bean.consignee + "  " + bean.phone);
            tv_address.setText(bean.addr);
        }
    }

    @Override
    public void showBalance(BalanceBean balance) {
        balanceBean = balance;
        // An unknown balance is shown as 0.
        tv_balance.setText("余额支付（可用" + getString(R.string.history_money,
                StringUtils.formatDoubleToString(balance == null ? 0 : balance.balance)) + "）");
    }

    @Override
    public void showCoupons(List<CouponsActivity> couponsActivities) {
        coupons = couponsActivities;
        showCouponText();
    }

    @Override
    public void showBookInfo(OrderBook book) {
        // Info for another book id is ignored, so the order keeps its own book.
        if (book != null && book.id == orderBook.id) {
            orderBook = book;
            tv_book_title.setText(book.title);
        }
    }

    /**
     * The new order is paid at once.
     */
    @Override
    public void showOrderForPayBean(OrderForPayBean bean, boolean checkPayFrom) {
        orderForPayBean = bean;
        // Pays only when checkPayFrom is true; otherwise the order is just kept for a later
        // submit.
        if (checkPayFrom) {
            pay(bean);
        }
    }

    /**
     * Balance payment done (the presenter signals it with an empty bean).
     */
    @Override
    public void showCreateUpTopOrderBean(CreateUpTopOrderBean createUpTopOrderBean) {
        // orderForPayBean is the order just paid; it was set in showOrderForPayBean before pay
        // ran.
        PaySucessActivity.startActivity(this, orderForPayBean.id + "", "book");
        finish();
    }

    @Override
    public void showPayInfoBean(PayInfoBean payInfoBean) {
        // Pay types other than these two do nothing here.
        switch (payInfoBean.pay_type) {
            case "wxpay_app":
                weChatPay(payInfoBean);
                break;
            case "alipay_app":
                alipay(payInfoBean.url);
                break;
        }
    }

    private void weChatPay(PayInfoBean payInfoBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The app id comes from the pay answer, not from a fixed value.
        api.registerApp(payInfoBean.appid);
        if (!api.isWXAppInstalled()) {
            showErrorMsg(getString(R.string.hint_wx_not_installed));
            return;
        }
        PayReq request = new PayReq();
        request.appId = payInfoBean.appid;
        request.partnerId = payInfoBean.partnerid;
        request.prepayId = payInfoBean.prepayid;
        // WeChat's app pay expects this fixed package value.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfoBean.noncestr;
        request.timeStamp = payInfoBean.timestamp;
        request.sign = payInfoBean.sign;
        // WXPayEntryActivity opens PaySucessActivity without extras; it reads these.
        if (implPreferencesHelper == null) {
            implPreferencesHelper = new ImplPreferencesHelper();
        }
        implPreferencesHelper.setPayOrderId(orderForPayBean.id + "");
        implPreferencesHelper.setPayFrom("book");
        api.sendReq(request);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == PAYID) {
                // Wraps the raw map that payV2 returned.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    PaySucessActivity.startActivity(NewOrderActivity.this, orderForPayBean.id + "", "book");
                    finish();
                } else {
                    ToastUtil.shortShow("支付失败");
                    Log.d(TAG, "handleMessage: 支付失败 " + payResult.getResultStatus());
                }
            }
        }
    };

    private void alipay(final String orderInfo) {
        // payV2 blocks until the user leaves Alipay, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks Alipay to show its own loading view.
                Map<String, String> result = new PayTask(NewOrderActivity.this).payV2(orderInfo, true);
                Message message = new Message();
                message.what = PAYID;
                message.obj = result;
                // Hands the result back to the main thread.
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The remaining callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showBalanceData(List<BalanceItemBean> balanceItemBeans) {
    }

    @Override
    public void noMore() {
    }

    @Override
    public void showMoreComlete() {
    }

    @Override
    public void showAddressBean(JsonArray jsonArray) {
    }

    @Override
    public void showUpTopTip(List<String> tips) {
    }

    @Override
    public void showBalanceActivity(List<UpTopBalanceBean> upTopBalanceBeans) {
    }
}

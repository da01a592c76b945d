/*
 * Lists the user's book orders and lets them pay, track, rebuy or delete each one.
 * initEventAndData asks the presenter for orders, and showOrders builds the adapter on the first
 * result and only swaps data after that. Tapping a row opens one shared detail dialog; its delete
 * callback goes back through the presenter, and showSpokesman then drops the matching row. For an
 * unpaid order the tapped order is kept in orderCheck before any pay request. The balance path
 * (showMymoney), the WeChat path and the Alipay path (mHandler) all read orderCheck afterwards.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.OrderContract;
import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.app.ui.adapter.OrderCaseAdapter;
import com.dratevo.xinshu.app.ui.dialog.OrderDetailDialog;
import com.dratevo.xinshu.base.RootActivity;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.Order;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.model.bean.SpokesMan;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.PayResult;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.util.ToastUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends RootActivity<OrderPresenter> implements OrderContract.View, OrderDetailDialog.DeleteOrderListener {

    private static final String TAG = "MyOrderActivity";
    /**
     * Tag that marks Alipay results posted from the worker thread to mHandler; handleMessage
     * ignores any other what value.
     */
    private static final int PAYID = 30003;
    /**
     * Created lazily in weChatPay, where it records the pending order id and the "book" source
     * before the request is sent.
     */
    private ImplPreferencesHelper implPreferencesHelper;
    /**
     * One dialog reused for every tapped row; it stays null until the first item click, so
     * showSpokesman checks it before use.
     */
    private OrderDetailDialog orderDetailDialog;

    /**
     * Can be called from a context that is not an activity; starting an activity from such a
     * context needs the new-task flag.
     */
    public static void opens(Context context){
        Intent  intent=new Intent(context,MyOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component.
        getActivityComponent().inject(this);
    }

    @BindView(R.id.view_main)
    RecyclerView recyclerView_order_list;

    /**
     * Opens the list from an activity with a fade in and fade out in place of the default
     * transition.
     */
    public static void start(Activity  activity){
        activity.startActivity(new Intent(activity,MyOrderActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The one place in this class that requests the first load; the result comes back in
        // showOrders.
        mPresenter.getOrders();
    }

    @OnClick(R.id.iv_back)
    public void onclick(View view){
        if(view.getId()==R.id.iv_back){
            finish();
        }
    }

    /**
     * OrderContract.View callbacks that this screen has no use for are left empty.
     */
    @Override
    public void showCouponsDetail(CouponsActivity couponsdetial) {

    }

    @Override
    public void showCoupons(List<CouponsActivity> couponsActivities) {

    }

    @Override
    public void showMoreComlete() {

    }

    @Override
    public void noMore() {

    }


   /**
    * Footer inflated in bindAdapter and attached below the rows.
    */
   private View footview;
    @Override
    public void showOrders(Orders order) {
        // The first result creates the adapter together with its listeners and empty view. Later
        // results only replace the data, so listeners are never attached twice.
        if(orderCaseAdapter==null){
            bindAdapter(order.data);
        }else {
            orderCaseAdapter.setNewData(order.data);

        }
    }


    @Override
    public void showFansList(List<FansDetail> fansDetails) {

    }

    @Override
    public void showGrade(List<GradeBean> gradeBeans) {

    }

    @Override
    public void showFansOrderList(List<RedpackDetail> redpackDetails) {

    }

    /**
     * The first call builds the dialog and registers this activity as its delete listener; later
     * calls only change the order it shows. show() is skipped when the dialog is already visible,
     * so a second tap does not reopen it.
     */
    private void initDialog(Order order) {

        if (orderDetailDialog == null) {
            orderDetailDialog = new OrderDetailDialog(this, R.style.NormalDialogStyle, order);
            orderDetailDialog.setDeleteOrderListener(this);
        }else {
            orderDetailDialog.setOrder(order);
        }

        if (!orderDetailDialog.isShowing()) {
            orderDetailDialog.show();
        }

    }

   private OrderCaseAdapter orderCaseAdapter;
    /**
     * Order whose payment is in progress; set only for status 0 in the tv_ok branch, and read once
     * the payment ends.
     */
    private Order orderCheck;
    private void bindAdapter(List<Order> data) {
        orderCaseAdapter=new OrderCaseAdapter(data);
        orderCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's live data, so positions stay correct after showSpokesman
                // removes rows.
                Order os = (Order) adapter.getData().get(position);

                initDialog(os);

            }
        });

        orderCaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order os = (Order) adapter.getData().get(position);
                // tv_ok acts on the order's status; tv_buy opens the book's purchase page.
                switch (view.getId()){
                    /**
                     * 支付还是买
                     */
                    case R.id.tv_ok:
                        // Per the comments below: 0 is ordered but unpaid, 1 is paid and waiting
                        // to ship, 3 is shipped.
                        switch (os.status){
                            //已下单未付款
                            case 0:
                                orderCheck=os;

                                // paid_type picks the route. "balance" pays at once through the
                                // presenter; "wxpay_app" and "alipay_app" fetch parameters for
                                // that SDK; any other value, null included, falls back to WeChat.
                                // Example: paid_type "alipay_app" with id 57 formats
                                // pay_detail_url with "57", and the reply reaches alipay().
                                if(TextUtils.equals("balance",os.paid_type)){

                                    mPresenter.payWithBalance(getString(R.string.pay_with_balance_url,"https://bookstore.example",os.id+""));
                                }else if(TextUtils.equals("wxpay_app",os.paid_type)||TextUtils.equals("alipay_app",os.paid_type)){
                                    mPresenter.getPayDetail(getString(R.string.pay_detail_url, "https://bookstore.example",os.id+""),os.paid_type);

                                }else {
                                    mPresenter.getPayDetail(getString(R.string.pay_detail_url, "https://bookstore.example",os.id+""),"wxpay_app");

                                }

                                break;
                            // Status 1 falls through to 2; both only log, so the button has no
                            // visible effect.
                            case 1:
                                //已付款待发货
                            case 2:
                                //自己去书未发货
                                Log.d(TAG, "onItemChildClick: 已付款");
                                break;
                            case 3:
                                //发货了
                                String companyUrl = getString(R.string.get_ship_url,URLEncoder.encode(os.ship_company),os.ship_no);

                                WebViewActivity.openForActivity(MyOrderActivity.this,companyUrl,os.book.title);

                                break;
                                default:
                            break;
                        }
                        break;
                     /**
                             * 买
                             */
                    case R.id.tv_buy:

                        // StringUtils.getBookMessage supplies the book part of the purchase URL
                        // formatted into buy_book_look.
                        String url=getString(R.string. buy_book_look, "https://bookstore.example", StringUtils.getBookMessage(os.book));

                        WebViewActivity.open(MyOrderActivity.this,url,os.book.title);

                        break;

                }
             }
        });

        footview = getLayoutInflater().inflate(R.layout.empty_foot_view, null);
        recyclerView_order_list.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_order_list.setAdapter(orderCaseAdapter);
        // bindToRecyclerView comes before setEmptyView(int), because the adapter inflates the
        // empty layout against the RecyclerView it is bound to.
        orderCaseAdapter.bindToRecyclerView(recyclerView_order_list);
        orderCaseAdapter.setEmptyView(R.layout.view_empty);
        orderCaseAdapter.setFooterView(footview);
        // Hides the header and footer while the empty view shows, so an empty list shows only
        // view_empty.
        orderCaseAdapter.setHeaderFooterEmpty(false, false);

    }

    /**
     * Handles the result of a delete. The deleted id comes back as errmsg text, and the first row
     * whose id, as a string, equals it is removed. Example: errmsg "57" removes the row with id
     * 57. Nothing happens unless the detail dialog is still showing, which ties the toast and the
     * removal to a delete started from it.
     */
    @Override
    public void showSpokesman(SpokesMan spokesMan) {

        if (orderDetailDialog != null) {
           if( orderDetailDialog.isShowing()){
            orderDetailDialog.dismiss();

            ToastUtil.shortShow("删除成功");

            List<Order > os = orderCaseAdapter.getData();
            if(spokesMan.errmsg!=null){
                for (int i = 0; i < os.size(); i++) {
                    if (TextUtils.equals((os.get(i).id) + "", spokesMan.errmsg)) {
                        orderCaseAdapter.remove(i);

                        break;
                    }
                }
            }
            }
        }

    }

    /**
     * The balance payment is finished: opens the success screen for orderCheck as a "book" payment
     * and closes the list.
     */
    @Override
    public void showMymoney(SpokesMan spokesMan) {
        PaySucessActivity.startActivity(this, orderCheck.id + "", "book");

        finish();

    }

    /**
     * Dispatches on the pay_type the server returned; any value other than the two handled here is
     * ignored.
     */
    @Override
    public void showPayInfoBean(PayInfoBean payInfoBean) {
        Log.d(TAG, "showPayInfoBean: "+payInfoBean);
        switch (payInfoBean.pay_type) {
            case "wxpay_app":
                weChatPay(payInfoBean);
                break;
            case "alipay_app":
                Log.d(TAG, "showPayInfoBean: "+payInfoBean);
                alipay(payInfoBean.url);
                break;

        }
           }


    /**
     * Registers the app id sent by the server and builds the pay request from the server's prepay
     * fields; "Sign=WXPay" is the fixed package value that WeChat app payment expects. The order
     * id and the "book" source are stored in preferences before sendReq, so the order can be found
     * when the result comes back.
     */
    private void weChatPay(PayInfoBean payInfoBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(payInfoBean.appid);

        PayReq request = new PayReq();
        request.appId = payInfoBean.appid;
        request.partnerId = payInfoBean.partnerid;
        request.prepayId = payInfoBean.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfoBean.noncestr;
        request.timeStamp = payInfoBean.timestamp;
        request.sign = payInfoBean.sign;

        if(implPreferencesHelper==null){
            implPreferencesHelper=new ImplPreferencesHelper();
        }
        implPreferencesHelper.setPayOrderId(  orderCheck.id + "");
        implPreferencesHelper.setPayFrom("book");

        api.sendReq(request);
    }
    /**
     * Created on the main thread, so handleMessage runs there and may start activities and finish
     * this one.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAYID:
                    // Wraps the raw map from payV2. Only the status is used: "9000" counts as
                    // success and opens the success screen; any other status only logs and leaves
                    // the list open.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     *
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PaySucessActivity.startActivity(MyOrderActivity.this, orderCheck.id+"", "book");
                        finish();

                        Log.d(TAG, "handleMessage: z支付成功");
                    } else {
                        Log.d(TAG, "handleMessage: 支付失败");


                    }
                    break;
            }
        }
    };
    /**
     * payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread, and its
     * second argument asks the SDK to show its loading dialog. The result map is handed back
     * through mHandler with the PAYID tag.
     */
    private void alipay(String url) {

        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyOrderActivity.this);
                Map<String, String> result = alipay.payV2(url, true);
                Message message = new Message();
                message.what = PAYID;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


     @Override
    public void deleteClick(Order order) {
        // Called by the detail dialog; passes the bare order id to the presenter as well as the
        // formatted delete URL.
        mPresenter.deleteOrderForId(getString(R.string.delete_order_url,"https://bookstore.example",order.id+""),order.id+"");
    }
}

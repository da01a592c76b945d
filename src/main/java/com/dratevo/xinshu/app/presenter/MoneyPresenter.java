/*
 * Sends the app's server requests for account balance, top-up orders, book order prices, coupons
 * and payment details, and hands each result to a MoneyContract view callback. Each request method
 * follows one pattern. It takes a Flowable from the shared DataManager and applies
 * RxUtil.rxSchedulerHelper. Most methods then apply RxUtil.handleResult to turn the
 * XinshuHttpResponse into its payload type. Finally it subscribes a CommonSubscriber built with
 * the view and registers it through addSubscribe. The one two-round flow is getOrderNewMessage: it
 * combines four requests, shows them, then asks for a second price built from the first answer's
 * address and defaults.
 */
package com.dratevo.xinshu.app.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.MoneyContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.BalanceBean;
import com.dratevo.xinshu.model.bean.BalanceItemBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.CreateUpTopOrderBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderDefaultsBean;
import com.dratevo.xinshu.model.bean.OrderDetailPayBean;
import com.dratevo.xinshu.model.bean.OrderForPayBean;
import com.dratevo.xinshu.model.bean.OrderMessageBean;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.ShipAddressBean;
import com.dratevo.xinshu.model.bean.UpTopBalanceBean;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for payment, balance and order-price screens. Each request is registered with
 * addSubscribe so the base presenter can dispose it, and results go to the view only on the main
 * thread.
 */
public class MoneyPresenter extends RxPresenter<MoneyContract.View> implements MoneyContract.Presenter {
    private static final String TAG = "MoneyPresenter";
    /**
     * Source of every request Flowable, set once by the injected constructor and shared by all
     * methods; the presenter keeps no other state between calls.
     */
    private DataManager dataManager;

    @Inject
    public MoneyPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    /**
     * Loads the order screen for one book in two rounds. First it zips balance, coupons, saved
     * address and a first price query into an OrderMessageBean and shows that bean. Then it issues
     * a second price query from those values and shows its result through showOrderDetailPayBean.
     * A failure in either round ends the whole chain with an error delivered to the
     * CommonSubscriber.
     */
    @Override
    public void getOrderNewMessage(OrderBook book, final Context mContext, String payment_type) {
        // The URL comes from a format string resource filled with a fixed host and the book id. It
        // is final because the flatMap step below reuses it for the second query.
        final String urlStr = mContext.getString(R.string.order_price_url, "https://books.example", book.id + "");
        // Flowable.zip calls apply only after each of the four sources has emitted, so the
        // combined bean is built once all four responses are in. If any source fails, the zip
        // fails and apply is never called.
        CommonSubscriber<OrderDetailPayBean> rxSubscription = Flowable.zip(dataManager.getUserBalance(), dataManager.getCoupons(),
                dataManager.getOldAddress(), dataManager.getOrderPrice(urlStr, 1, book.book_type),
                new Function4<XinshuHttpResponse<BalanceBean>, XinshuHttpResponse<List<CouponsActivity>>,
                        XinshuHttpResponse<ShipAddressBean>,
                        XinshuHttpResponse<OrderDetailPayBean>, OrderMessageBean>() {
                    @Override
                    public OrderMessageBean apply(XinshuHttpResponse<BalanceBean> balanceBean,
                                                  XinshuHttpResponse<List<CouponsActivity>> couponsActivitie,
                                                  XinshuHttpResponse<ShipAddressBean> shipaddress,
                                                  XinshuHttpResponse<OrderDetailPayBean> orderDetailPayBean)
                            throws Exception {
                        // Only getData() of each response is stored; no errcode is checked at this
                        // step, so whatever getData() returns is kept as is.
                        OrderMessageBean messageBean = new OrderMessageBean();
                        messageBean.balanceBean = balanceBean.getData();
                        messageBean.couponsActivities = couponsActivitie.getData();
                        messageBean.shipAddressBean = shipaddress.getData();
                        messageBean.orderDetailPayBean = orderDetailPayBean.getData();
                        return messageBean;
                    }
                }).compose(RxUtil.rxSchedulerHelper()).flatMap(new Function<OrderMessageBean, Flowable<XinshuHttpResponse<OrderDetailPayBean>>>() {
            // Runs once per zipped result. It reads the price defaults, shows the combined bean,
            // then returns the second price request for flatMap to subscribe to. The handleResult
            // after flatMap unwraps that second response.
            @Override
            public Flowable<XinshuHttpResponse<OrderDetailPayBean>> apply(OrderMessageBean orderMessageBean)
                    throws Exception {

                // A null orderDetailPayBean or defaults throws here and ends the chain with an
                // error before anything is shown.
                OrderDefaultsBean defaultsBean = orderMessageBean.orderDetailPayBean.defaults;
                String delivery = defaultsBean.delivery;
                // binding arrives as a string and is parsed to int, so "2" becomes 2. A
                // non-numeric value throws NumberFormatException, which also ends the chain with
                // an error.
                int binding = Integer.valueOf(defaultsBean.binding);
                ((MoneyContract.View) view).showOrderNewMessage(orderMessageBean);
                // This repeats the price query with the shipping address and defaults filled in;
                // with no address bean it goes without an address.
                return dataManager.getOrderPrice(urlStr, payment_type, orderMessageBean.shipAddressBean == null ? "" : orderMessageBean.shipAddressBean.addr, "", delivery, binding, 0, 1, book.book_type)
                        .compose(RxUtil.rxSchedulerHelper());
            }
        }).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderDetailPayBean>(view) {
                    // Receives only the second query's payload; the first price reached the view
                    // earlier inside the OrderMessageBean.
                    @Override
                    public void onNext(OrderDetailPayBean orderDetailPayBean) {
                        ((MoneyContract.View) view).showOrderDetailPayBean(orderDetailPayBean);
                    }
                });

        // One subscriber covers both rounds, so disposing it stops whichever request is still
        // running.
        addSubscribe(rxSubscription);
    }

    /**
     * Issues the same URL and first-round query as getOrderNewMessage, without balance, coupons,
     * address or the repeat query.
     */
    @Override
    public void getOrderPrice(OrderBook book, Context context, String payment_type) {
        String urlStr = context.getString(R.string.order_price_url, "https://books.example", book.id + "");
        CommonSubscriber<OrderDetailPayBean> rxSubscription = dataManager.getOrderPrice(urlStr, 1, book.book_type)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderDetailPayBean>(view) {
                    @Override
                    public void onNext(OrderDetailPayBean orderDetailPayBean) {
                        ((MoneyContract.View) view).showOrderDetailPayBean(orderDetailPayBean);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Sends the JSON body to create a top-up order. The unwrapped bean goes to
     * showCreateUpTopOrderBean, the callback getUpTopOrder and payWithBalance also use.
     */
    @Override
    public void createUpTopOrder(JsonObject jsonObject) {
        CommonSubscriber<CreateUpTopOrderBean> rxSubscription = dataManager.createUpTopOrder(jsonObject)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CreateUpTopOrderBean>(view) {
                    @Override
                    public void onNext(CreateUpTopOrderBean upTopOrderBean) {
                        ((MoneyContract.View) view).showCreateUpTopOrderBean(upTopOrderBean);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Fetches payment details for the top-up order sn and the given payment type. The result goes
     * to showPayInfoBean, the same callback getPayDetail uses, so the view gets both through one
     * method.
     */
    @Override
    public void getPayDetailForUpBalance(String sn, String payment_type) {
        CommonSubscriber<PayInfoBean> rxSubscription = dataManager.getPayDetailForUpBalance(sn, payment_type).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PayInfoBean>(view) {
                    @Override
                    public void onNext(PayInfoBean payInfoBean) {
                        ((MoneyContract.View) view).showPayInfoBean(payInfoBean);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Looks up an existing top-up order by sn and reports it through the same callback as
     * createUpTopOrder.
     */
    @Override
    public void getUpTopOrder(String sn) {
        CommonSubscriber<CreateUpTopOrderBean> rxSubscription = dataManager.getUpTopOrder(sn).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CreateUpTopOrderBean>(view) {
                    @Override
                    public void onNext(CreateUpTopOrderBean upTopOrderBean) {
                        ((MoneyContract.View) view).showCreateUpTopOrderBean(upTopOrderBean);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * No handleResult here: the DataManager Flowable already yields List<String>, as the
     * subscriber type shows, so the list reaches showUpTopTip unchanged.
     */
    @Override
    public void getUpTopTip() {
        CommonSubscriber<List<String>> rxSubscription = dataManager.getUpMoneyTip().compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<String>>(view) {
                    @Override
                    public void onNext(List<String> strings) {
                        view.showUpTopTip(strings);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Forwards bookid, bookType and code unchanged and shows the unwrapped OrderBook.
     */
    @Override
    public void getBookInfo(String bookid, String bookType, String code) {
        CommonSubscriber<OrderBook> rxSubscription = dataManager.getBookInfo(bookid, bookType, code).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderBook>(view) {
                    @Override
                    public void onNext(OrderBook orderBook) {
                        view.showBookInfo(orderBook);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Same coupon request getOrderNewMessage zips in, here shown on its own through showCoupons.
     */
    @Override
    public void getCoupons() {
        CommonSubscriber<List<CouponsActivity>> rxSubscription = dataManager.getCoupons().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<CouponsActivity>>(view) {
                    @Override
                    public void onNext(List<CouponsActivity> couponsActivities) {
                        view.showCoupons(couponsActivities);
                    }
                });

        addSubscribe(rxSubscription);

    }

    /**
     * Pays order sn from the account balance. The raw response is subscribed without handleResult,
     * so success and failure are decided below from errcode.
     */
    @Override
    public void payWithBalance(String sn) {
        CommonSubscriber<XinshuHttpResponse> rxSubscription = dataManager.payWithBalance(sn).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<XinshuHttpResponse>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse createUpTopOrderBean) {

                        // errcode 0 counts as success and is reported with a new empty
                        // CreateUpTopOrderBean, which carries no server data and serves only as a
                        // success signal. Any other value shows the server's error message; for
                        // example errcode 0 gives the empty bean, and errcode 1 gives
                        // showErrorMsg.
                        if (createUpTopOrderBean.getErrcode() == 0) {
                            ((MoneyContract.View) view).showCreateUpTopOrderBean(new CreateUpTopOrderBean());
                        } else {
                            ((MoneyContract.View) view).showErrorMsg(createUpTopOrderBean.getErrorMessage());
                        }
                    }


                });

        addSubscribe(rxSubscription);
    }

    /**
     * Same balance request getOrderNewMessage zips in, here shown alone.
     */
    @Override
    public void getBalance() {
        CommonSubscriber<BalanceBean> rxSubscription = dataManager.getUserBalance().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BalanceBean>(view) {
                    @Override
                    public void onNext(BalanceBean balanceBean) {
                        view.showBalance(balanceBean);
                    }
                });

        addSubscribe(rxSubscription);

    }

    /**
     * page is forwarded as given; this method keeps no page counter and does no end-of-list check.
     */
    @Override
    public void getBalanceData(int page) {
        CommonSubscriber<List<BalanceItemBean>> rxSubscription = dataManager.getUserBalanceData(page).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<BalanceItemBean>>(view) {
                    @Override
                    public void onNext(List<BalanceItemBean> balanceItemBeans) {
                        view.showBalanceData(balanceItemBeans);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * post plays no part in the request; it is only handed back with the result to
     * showOrderForPayBean, as postOrderDetail also does.
     */
    @Override
    public void getOrderPayDetail(String sn, final boolean post) {
        CommonSubscriber<OrderForPayBean> rxSubscription = dataManager.getOrderPayDetail(sn).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderForPayBean>(view) {
                    @Override
                    public void onNext(OrderForPayBean orderForPayBean) {
                        ((MoneyContract.View) view).showOrderForPayBean(orderForPayBean, post);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Fetches payment details for an ordinary order by order_id and payment type;
     * getPayDetailForUpBalance is the top-up counterpart sharing showPayInfoBean.
     */
    @Override
    public void getPayDetail(String order_id, String payment_type) {
        CommonSubscriber<PayInfoBean> rxSubscription = dataManager.getPayDetail(order_id, payment_type)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PayInfoBean>(view) {
                    @Override
                    public void onNext(PayInfoBean payInfoBean) {
                        ((MoneyContract.View) view).showPayInfoBean(payInfoBean);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * No handleResult: the response arrives as a Gson JsonArray and is passed to showAddressBean
     * unparsed.
     */
    @Override
    public void getAddressCity() {
        CommonSubscriber<JsonArray> rxSubscription = dataManager.getAddressCity().compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<JsonArray>(view) {
                    @Override
                    public void onNext(JsonArray jsonArray) {
                        view.showAddressBean(jsonArray);
                    }
                });

        addSubscribe(rxSubscription);

    }

    /**
     * Fetches the UpTopBalanceBean list and shows it through showBalanceActivity.
     */
    @Override
    public void getBalnceActivity() {
        CommonSubscriber<List<UpTopBalanceBean>> rxSubscription = dataManager.getBalnceActivity().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<UpTopBalanceBean>>(view) {
                    @Override
                    public void onNext(List<UpTopBalanceBean> upTopBalanceBean) {
                        view.showBalanceActivity(upTopBalanceBean);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Posts the JSON order body and shows the returned OrderForPayBean with the caller's post
     * flag, through the same callback as getOrderPayDetail.
     */
    @Override
    public void postOrderDetail(JsonObject jsonObject, final boolean post) {
        CommonSubscriber<OrderForPayBean> rxSubscription = dataManager.postOrderDetail(jsonObject)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderForPayBean>(view) {
                    @Override
                    public void onNext(OrderForPayBean orderForPayBean) {
                        ((MoneyContract.View) view).showOrderForPayBean(orderForPayBean, post);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Full price query with every argument supplied by the caller, the same DataManager call
     * getOrderNewMessage makes in its second round. Here no defaults are read and the URL is used
     * as given.
     */
    @Override
    public void getOrderPrice(String url, String book_id, String addr, String contents, String delivery, int binding, int mode, int per_xinshu, String book_type) {
        CommonSubscriber<OrderDetailPayBean> rxSubscription = dataManager.getOrderPrice(url, book_id, addr, contents, delivery, binding, mode, per_xinshu, book_type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderDetailPayBean>(view) {
                    @Override
                    public void onNext(OrderDetailPayBean orderDetailPayBean) {
                        ((MoneyContract.View) view).showOrderDetailPayBean(orderDetailPayBean);

                    }
                });

        addSubscribe(rxSubscription);
    }
}

/*
 * Declares the view and presenter pair for order pricing, payment, top-ups and account balance.
 * Presenter calls take order ids, WeChat ids, page numbers or JSON bodies. View callbacks take
 * beans such as OrderForPayBean, PayInfoBean and BalanceBean. The checkPayFrom boolean appears on
 * postOrderDetail, getOrderPayDetail and showOrderForPayBean, so it can be carried from a request
 * through to its result.
 */
package com.dratevo.xinshu.app.contract;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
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

import java.util.List;

/**
 * 
 * MoneyContract - 订单支付与余额的接口. 
 * 
 */

public interface MoneyContract {
    // 视图层的显示内容
    interface View extends BaseView {

        /**
         * The checkPayFrom boolean here matches the one taken by postOrderDetail and
         * getOrderPayDetail.
         */
        void showOrderForPayBean(OrderForPayBean orderForPayBean, boolean checkPayFrom);

        void showPayInfoBean(PayInfoBean orderbean);

        void showBookInfo(OrderBook book);

        void showOrderNewMessage(OrderMessageBean orderBook);

        void showBalanceData(List<BalanceItemBean> balanceItemBeans);

        void noMore();

        void showMoreComlete();

        /**
         * Takes a raw JsonArray rather than a bean, so an implementation has to read the address
         * fields itself.
         */
        void showAddressBean(JsonArray jsonArray);

        void showBalance(BalanceBean balance);

        void showUpTopTip(List<String> tips);

        void showOrderDetailPayBean(OrderDetailPayBean orderDetailPayBean);

        void showShipAddress(ShipAddressBean shipAddressBean);

        void showBalanceActivity(List<UpTopBalanceBean> upTopBalanceBeans);

        void showCreateUpTopOrderBean(CreateUpTopOrderBean createUpTopOrderBean);

        void showCoupons(List<CouponsActivity> couponsActivities);

    }

    // P层的显示内容
    interface Presenter extends BasePresenter<MoneyContract.View> {

        void getBookInfo(String bookId, String bookType, String checkPayment);

        void getOrderNewMessage(OrderBook orderBook, Context context, String token);

        /**
         * Takes a page number. The only paging signals on the view are noMore and showMoreComlete.
         */
        void getBalanceData(int page);

        /**
         * First of two overloads. It takes a whole OrderBook plus a Context and a token.
         */
        void getOrderPrice(OrderBook orderBook, Context context, String token);

        /**
         * Second overload. It spells out the order id, type ids, coupon code and name, transport
         * choices, payment info and WeChat id as separate values.
         */
        void getOrderPrice(String orderId, String orderTypeId, String orderTypeLocationId,
                           String couponsProductCode, String couponsProductName, int transportDay, int transport, int paymentInfo, String weChatId);

        void postOrderDetail(JsonObject jsonObject, boolean checkPayFrom);

        void getOrderPayDetail(String orderId, boolean checkPayFrom);

        void getPayDetail(String orderId, String weChatId);

        void payWithBalance(String orderId);

        void getBalance();

        void getUpTopTip();

        void getAddressCity();

        void getCoupons();

        /**
         * Same parameters as getPayDetail; the method name alone separates the balance top-up
         * request from an order payment.
         */
        void getPayDetailForUpBalance(String orderId, String weChatId);

        void getUpTopOrder(String orderId);

        void getBalnceActivity();

        /**
         * Takes the request body as a JsonObject. The view declares showCreateUpTopOrderBean with
         * the matching bean type.
         */
        void createUpTopOrder(JsonObject jsonObject);
    }
}

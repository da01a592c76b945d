/*
 * Declares the view and presenter pair for orders, fans, spokesman earnings, coupons and payment.
 * Presenter calls take page and count pairs for the fan lists, or ids and urls. View callbacks
 * take Orders, lists of FansDetail and RedpackDetail, SpokesMan and coupon beans, plus noMore and
 * showMoreComlete for paging.
 */
package com.dratevo.xinshu.app.contract;

import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.model.bean.SpokesMan;

import java.util.List;

/**
 * 
 * OrderContract - 订单的接口. 
  * 
 */

public interface OrderContract {
  // 视图层的显示内容
  interface View extends BaseView {
    void showMoreComlete();

    void showOrders(Orders orders);

    void showFansList(List<FansDetail> orders);

    void showFansOrderList(List<RedpackDetail> orders);

    /**
     * Both showMymoney and showSpokesman take a SpokesMan, so the method called tells an
     * implementation which screen to fill.
     */
    void showMymoney(SpokesMan spokesMan);

    void showSpokesman(SpokesMan spokesMan);

    void noMore();

    void showGrade(List<GradeBean> gradeBeen);

    void showCoupons(List<CouponsActivity> couponsActivitys);

    void showPayInfoBean(PayInfoBean orderbean);

    void showCouponsDetail(CouponsActivity couponsActivitie);

  }

  // P层的显示内容
  interface Presenter extends BasePresenter<OrderContract.View> {

    void getOrders();

    /**
     * getFansList and getFansOrderList take the same page and count pair; their views take
     * FansDetail and RedpackDetail lists.
     */
    void getFansList(int pageJumpTo, int countsTo);

    void getFansOrderList(int pageJumpTo, int countsTo);

    void getMyMoney(String redpackNos);

    void getSpokesMan();

    void getCouponsActivity();

    void getPayDetail(String orderId, String weChatId);

    void getCouponDetails(String url);

    void payWithBalance(String orderId);

    /**
     * The url deletes the order; the order id is handed back to the view.
     */
    void deleteOrderForId(String url, String orderId);
  }
}

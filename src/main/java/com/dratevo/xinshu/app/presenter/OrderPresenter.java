/*
 * Loads order, spokesman, fan, balance, payment and coupon data for the order screens and forwards
 * each result to the view. Most methods subscribe to the raw response and branch on errcode
 * themselves: 0 is success, and anything else shows errmsg. getPayDetail, getCouponDetails and
 * getCouponsActivity instead run RxUtil.handleResult and receive the payload directly. Methods
 * that set stateLoading call stateMain once data arrives, and on a nonzero errcode they call
 * stateError, except for the paged fan lists on later pages. payWithBalance, deleteOrderForId,
 * getPayDetail and getCouponDetails leave the screen state alone, and getCouponsActivity is the
 * only method that combines two requests.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.app.contract.OrderContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansInfo;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.Redpacks;
import com.dratevo.xinshu.model.bean.SpokesMan;
import com.dratevo.xinshu.model.bean.SpokesManData;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import java.util.List;

import javax.inject.Inject;

public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {


    private static final String TAG = "OrderPresenter";


    /**
     * Injected through the constructor and shared by every request below.
     */
    private DataManager dataManager;

    @Inject
    public OrderPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * On success the whole Orders object, errcode included, goes to showOrders after stateMain.
     * Any nonzero errcode switches to the error state and shows errmsg.
     */
    @Override
    public void getOrders() {
        view.stateLoading();
        addSubscribe(dataManager.getOrders()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<Orders>(view) {
                    @Override
                    public void onNext(Orders mResponseBody) {
                        if (mResponseBody.errcode ==0){
                            view.stateMain();
                            view.showOrders(mResponseBody);

                        }else {
                            view.stateError();
                            view.showErrorMsg(mResponseBody.errmsg);
                        }

                    }

                })
        );
    }

    /**
     * The response's data is wrapped into the info field of a new SpokesMan, because showSpokesman
     * takes a SpokesMan rather than the SpokesManData received.
     */
    @Override
    public void getSpokesMan() {
        view.stateLoading();
        addSubscribe(dataManager.getSpokesMan()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<SpokesManData>(view) {
                    @Override
                    public void onNext(SpokesManData mResponseBody) {
                        if (mResponseBody.errcode ==0){
                            view.stateMain();
                            SpokesMan spokesMan = new SpokesMan();
                            spokesMan.info = mResponseBody.data;
                            view.showSpokesman(spokesMan);

                        }else {
                            view.stateError();
                            view.showErrorMsg(mResponseBody.errmsg);
                        }

                    }

                })
        );
    }

    /**
     * p is final because the anonymous subscriber reads it, and qs is only forwarded. On a nonzero
     * errcode, a first page (p of 0 or less) puts the view in its error state, while a later page
     * returns to the main state so a failed page does not replace the screen; errmsg is shown
     * either way. Example: p = 2 failing gives stateMain plus the message, and p = 0 failing gives
     * stateError plus the message.
     */
    @Override
    public void getFansList(final int p, int qs) {
        view.stateLoading();

        addSubscribe(dataManager.getMyFansInfo(p,qs)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<FansInfo>(view) {
                    @Override
                    public void onNext(FansInfo mResponseBody) {
                        if (mResponseBody.errcode ==0){

                            view.stateMain();
                            view.showFansList(mResponseBody.data);

                        }else {

                            if (p >0){
                                view.stateMain();

                            }else {
                                view.stateError();

                            }

                            view.showErrorMsg(mResponseBody.errmsg);
                        }

                    }

                })
        );

    }

    /**
     * Follows the same page rule as getFansList: a failure on a page above 0 keeps the main state,
     * a failure on page 0 or below shows the error state, and both show errmsg.
     */
    @Override
    public void getFansOrderList(final int p, int qs) {
        // 获取粉丝购买信息
        view.stateLoading();

        addSubscribe(dataManager.getMyFansOrderInfo(p,qs)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<Redpacks>(view) {
                    @Override
                    public void onNext(Redpacks mResponseBody) {
                        if (mResponseBody.errcode ==0){
                            view.stateMain();
                            view.showFansOrderList(mResponseBody.data);

                        }else {
                            if (p > 0){
                                view.stateMain();

                            }else {
                                view.stateError();

                            }

                            view.showErrorMsg(mResponseBody.errmsg);
                        }

                    }

                })
        );
    }

    /**
     * Unlike the paged lists, any failure here shows the error state. The redpackNos string is
     * passed to DataManager unchanged.
     */
    @Override
    public void getMyMoney(String redpackNos) {
        //我的余额
        view.stateLoading();

        addSubscribe(dataManager.getMyMoney(redpackNos)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<SpokesMan>(view) {
                    @Override
                    public void onNext(SpokesMan mResponseBody) {
                        if (mResponseBody.errcode ==0){
                            view.stateMain();
                            view.showMymoney(mResponseBody);

                        }else {
                            view.stateError();

                            view.showErrorMsg(mResponseBody.errmsg);
                        }

                    }

                })
        );

    }

    /**
     * Runs handleResult, so onNext receives the PayInfoBean itself; this request shows no loading
     * state.
     */
    @Override
    public void getPayDetail(String book_id, String type) {

        addSubscribe(dataManager.getPayDetail(book_id,type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PayInfoBean>(view) {
                    @Override
                    public void onNext(PayInfoBean mResponseBody) {

                        view.showPayInfoBean(mResponseBody);

                    }

                })
        );

    }

    /**
     * On errcode 0 the view gets showMymoney with a newly constructed SpokesMan, so no response
     * data reaches it. On failure only the error message is shown, and the screen state is left as
     * it was.
     */
    @Override
    public void payWithBalance(String orderId) {

        addSubscribe(dataManager.payWithBalance(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<XinshuHttpResponse>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse mResponseBody) {
                        if (mResponseBody.getErrcode() == 0){
                            SpokesMan spokesMan = new SpokesMan();
                            view.showMymoney(spokesMan);


                        }else {
                            view.showErrorMsg(mResponseBody.getErrorMessage());
                        }

                    }

                })
        );
    }

    /**
     * Only the url is sent to the server. orderId is handed back through the errmsg field of an
     * empty SpokesMan, so the view can tell which order was deleted.
     */
    @Override
    public void deleteOrderForId(String url,String orderId) {

        addSubscribe(dataManager.deleteOrderForId(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<XinshuHttpResponse>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse mResponseBody) {
                        // Errcode 0 reports success through showSpokesman; a failure only shows
                        // the server's message.
                        if (mResponseBody.getErrcode() == 0){

                            SpokesMan spokesMan = new SpokesMan();
                            spokesMan.errmsg = orderId;
                            view.showSpokesman(spokesMan);


                        }else {
                            view.showErrorMsg(mResponseBody.getErrorMessage());
                        }

                    }

                })
        );

    }

    @Override
    public void getCouponsActivity() {

        view.stateLoading();

        // Each source runs handleResult on its own before the zip, so the BiFunction receives two
        // plain lists.
        Flowable<List<CouponsActivity>>listFlowablecoupons =  dataManager.getCoupons().compose(RxUtil.handleResult());

        Flowable<List<CouponsActivity>>listFlowableCouponActivity =  dataManager.getCouponActivities().compose(RxUtil.handleResult());

        // zip pairs the first emission of each source, so the list reaches the view only after
        // both requests succeed. The activity source is passed first and becomes activityList.
        addSubscribe( Flowable.zip(listFlowableCouponActivity,listFlowablecoupons, new BiFunction<List<CouponsActivity>, List<CouponsActivity>, List<CouponsActivity>>() {
            @Override
            public List<CouponsActivity> apply(List<CouponsActivity> activityList, List<CouponsActivity> couponList) throws Exception {
                // Flags each activity, then inserts the activities ahead of the coupons in the
                // coupon list itself. Example: 2 activities and 3 coupons give a 5-item list whose
                // first 2 items have is_acticity set.
                if (activityList!= null && !activityList.isEmpty()) {
                    for (int i = 0;i < activityList.size();i++){
                        activityList.get(i).is_acticity = true;

                    }
                }
                couponList.addAll(0,activityList);
                return couponList;
            }
        })

                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<CouponsActivity>>(view) {
                    @Override
                    public void onNext(List<CouponsActivity> mResponseBody) {

                        view.stateMain();
                        view.showCoupons(mResponseBody);

                    }

                }));

    }

    /**
     * The url goes to DataManager as given, and the unwrapped CouponsActivity goes straight to
     * showCouponsDetail.
     */
    @Override
    public void getCouponDetails(String url) {

         addSubscribe(dataManager.getCouponDetails(url)
                 .compose(RxUtil.rxSchedulerHelper())
                 .compose(RxUtil.handleResult())
                 .subscribeWith(new CommonSubscriber<CouponsActivity>(view) {
                     @Override
                     public void onNext(CouponsActivity mResponseBody) {

                         view.showCouponsDetail(mResponseBody);

                     }

                 })
         );



    }


}

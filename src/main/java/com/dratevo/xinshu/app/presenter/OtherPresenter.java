/*
 * Serves the message, Weibo-user and book-info screens: each method sends one DataManager request,
 * runs it through RxUtil.rxSchedulerHelper and hands the result to a matching view method.
 * getMessageForId, getMessageList, getBookInfo and serachWeiboUser add RxUtil.handleResult and
 * receive the payload. makeWeiboBook instead reads book_id from the raw XinshuHttpResponse. Only
 * getBookInfo changes the loading state.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.app.contract.OtherContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.CreateUpTopOrderBean;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WeiBoUserBean;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class OtherPresenter extends RxPresenter<OtherContract.View> implements OtherContract.Presenter {


    /**
     * Injected through the constructor; every request in this class goes through it.
     */
    private DataManager dataManager;

    @Inject
    public OtherPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * showMessage takes no arguments, so a successful response only signals completion and none of
     * the CreateUpTopOrderBean reaches the view.
     */
    @Override
    public void getMessageForId(String url) {

        addSubscribe(dataManager.getMessageForId(url)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CreateUpTopOrderBean>(view) {
                    @Override
                    public void onNext(CreateUpTopOrderBean mResponseBody) {

                        view.showMessage();



                    }

                })
        );


    }

    @Override
    public void getMessageList(String platform, int pageStart, int pageSize) {

        // The DataManager call takes its arguments in the order pageStart, pageSize, platform,
        // which differs from the order of this method's parameters. pageStart is passed back so
        // the view can decide whether to replace the list or append to it.
        addSubscribe(dataManager.getMessageList(pageStart,pageSize,platform)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<MessageBean>>(view) {
                    @Override
                    public void onNext(List<MessageBean> mResponseBody) {

                        view.showMessageList(mResponseBody,pageStart);


                    }

                })
        );

    }


    /**
     * There is no handleResult here, so onNext gets the whole response and passes just its book_id
     * to showWeibouser.
     */
    @Override
    public void makeWeiboBook(String url) {

        addSubscribe(dataManager.makeWeiboBook(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<XinshuHttpResponse>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse mResponseBody) {

                        view.showWeibouser(mResponseBody.book_id);


                    }

                })
        );

    }



    /**
     * All three arguments go to DataManager unchanged. stateLoading is set before the request, and
     * stateMain comes once the OrderBook arrives, before showBookInfo.
     */
    @Override
    public void getBookInfo(String url, String book_type, String source_id) {
        view.stateLoading();

        addSubscribe(dataManager.getBookInfo(url,book_type,source_id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<OrderBook>(view) {
                    @Override
                    public void onNext(OrderBook mResponseBody) {
                        view.stateMain();
                        view.showBookInfo(mResponseBody);


                    }

                })
        );

    }

    /**
     * Calls DataManager.seachWeiboUser with the url as given. The unwrapped WeiBoUserBean goes to
     * the same showWeibouser name that makeWeiboBook uses, with a different argument type.
     */
    @Override
    public void serachWeiboUser(String url) {
        addSubscribe(dataManager.seachWeiboUser(url)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<WeiBoUserBean>(view) {
                    @Override
                    public void onNext(WeiBoUserBean mResponseBody) {
                        view.showWeibouser(mResponseBody);


                    }

                })
        );
    }
}

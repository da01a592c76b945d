/*
 * Loads the mood feed, callbacks, coupons, banner, book list and share results for the mood
 * screens, sending each to a MoodContract view callback through the DataManager, scheduler,
 * subscriber and addSubscribe pattern. The paged mood list is the one stateful path. getMoodList
 * clears the tag field on page 1, and sortXinshuMoodList groups each page's moods by date string
 * into sections. A date header is added only when the date differs from the last one seen, so a
 * date spanning two pages gets one header. Both paged methods choose between showMoreComlete and
 * noMore by comparing page times pageNum with the server's total_count.
 */
package com.dratevo.xinshu.app.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.app.contract.MoodContract;
import com.dratevo.xinshu.base.RxPresenter;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.other.CommonSubscriber;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.RxUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MoodPresenter extends RxPresenter<MoodContract.View> implements MoodContract.Presenter {
    private static final String TAG = "MoodPresenter";
    /**
     * Holds the date key of the last group built by sortXinshuMoodList, kept between pages so a
     * group continuing onto the next page gets no second header; getMoodList clears it when page 1
     * is requested.
     */
    private String tag = "";

    private DataManager dataManager;

    @Inject
    public MoodPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * pic_url is not sent with the request; it is captured and handed to showCouponActivity
     * together with the coupon list.
     */
    @Override
    public void getCouponsActivity(final String pic_url) {
        CommonSubscriber<List<CouponsActivity>> rxSubscription = dataManager.getCouponActivities().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<CouponsActivity>>(view) {
                    @Override
                    public void onNext(List<CouponsActivity> couponsActivities) {
                        view.showCouponActivity(couponsActivities, pic_url);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Fetches one coupon activity from the given url and shows the unwrapped bean.
     */
    @Override
    public void getCouponDetails(String url) {
        CommonSubscriber<CouponsActivity> rxSubscription = dataManager.getCouponDetails(url).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CouponsActivity>(view) {
                    @Override
                    public void onNext(CouponsActivity couponsActivity) {
                        view.showCouponsDetail(couponsActivity);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Requests one page without handleResult, because the paging check below needs total_count
     * from the raw response alongside its data.
     */
    @Override
    public void getMoodList(final int page, int pageNum, final boolean loadMore) {
        // Clearing tag on page 1 starts headers afresh on a reload. Without it, the first date of
        // the reloaded feed would get no header when it matches the last date of the previous
        // load.
        if (page == 1) {
            tag = "";
        }
        final CommonSubscriber<XinshuHttpResponse<List<XinshuMood>>> rxSubscription = dataManager.getState(page, pageNum).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<XinshuHttpResponse<List<XinshuMood>>>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse<List<XinshuMood>> moodListBeans) {

                        view.showMoodList(sortXinshuMoodList(moodListBeans.getData(), page), page);
                        // Example: pageNum 20, total_count 45. Page 2 gives 40, below 45, so more
                        // can be loaded; page 3 gives 60, not below 45, so noMore.
                        if ((page * pageNum) < moodListBeans.total_count) {
                            //当请求全部分页数据小于总数时
                            view.showMoreComlete();
                        } else {
                            //没有更多
                            view.noMore();
                        }
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Same paging rule as getMoodList, but the list is shown ungrouped and tag is not touched.
     */
    @Override
    public void getCallBack(final int page, int pageNum) {
        final CommonSubscriber<XinshuHttpResponse<List<CallBackBean>>> rxSubscription = dataManager.getAllCallBack(page, pageNum).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<XinshuHttpResponse<List<CallBackBean>>>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse<List<CallBackBean>> callBackBeans) {

                        view.showCallBack(callBackBeans.getData(), page);
                        if ((page * pageNum) < callBackBeans.total_count) {
                            //当请求全部分页数据小于总数时
                            view.showMoreComlete();
                        } else {
                            view.noMore();
                        }
                    }
                });

        addSubscribe(rxSubscription);
    }


    /**
     * 处理心情数据，按日期分组，得到区块
     */
    private List<XinShuMoodSection> sortXinshuMoodList(List<XinshuMood> moodList, int page) {
        // Sections are built in order: on page 1 two fixed leading sections, then for each date
        // group an optional header followed by one section per mood.
        List<XinShuMoodSection> mMoodSections = new ArrayList<>();
        // Only page 1 gets the fixed leading sections, so appended pages continue the list without
        // repeating them.
        if (page == 1) {
            // 设置一个空的区块
            XinShuMoodSection empty = new XinShuMoodSection(0, new XinshuMood());
            // 设置一个新消息的入口
            XinShuMoodSection newMessage = new XinShuMoodSection(2, null);
            mMoodSections.add(empty);
            mMoodSections.add(newMessage);
        }

        //使用linkedhashmap，方便对心情进行分类
        LinkedHashMap<String, List<XinshuMood>> dataPackage = new LinkedHashMap<>();
        // A null or empty page yields only the fixed sections on page 1 and an empty list on later
        // pages, and leaves tag unchanged.
        if (moodList != null && !moodList.isEmpty()) {
            for (int index = 0; index < moodList.size(); index++) {
                XinshuMood mood = moodList.get(index);
                // getTime() is read as milliseconds since the epoch by Date.
                // DateUtil.getDateString turns it into the grouping key, so moods with equal keys
                // share one group.
                Date date = new Date(mood.getTime());
                String key = DateUtil.getDateString(date);
                // LinkedHashMap keeps groups in the order their key first appears. A mood whose
                // key appeared earlier joins that earlier group even if other dates came between.
                List<XinshuMood> calMoodObjectsList = dataPackage.get(key);
                if (calMoodObjectsList == null) {
                    calMoodObjectsList = new ArrayList<>();
                    dataPackage.put(key, calMoodObjectsList);
                }
                calMoodObjectsList.add(mood);
            }
        }
        for (Map.Entry<String, List<XinshuMood>> entry : dataPackage.entrySet()) {
            String key = entry.getKey();
            List<XinshuMood> value = entry.getValue();
            // value always holds at least one mood, since a list enters the map only with a mood
            // added to it. Example: page 1 ends with day A, and page 2 holds day A then day B;
            // page 2 gets no header for A and one for B.
            if (!TextUtils.equals(tag, key)) {
                // 日期头部区块
                XinShuMoodSection head = new XinShuMoodSection(1, value.get(0));
                mMoodSections.add(head);
            }
            // Updated after every group, so when the loop ends tag holds this page's last date for
            // the next page's check.
            tag = key;
            for (XinshuMood mood : value) {
                XinShuMoodSection content;
                // Moods with a non-empty pics list get section type 4 and others type 3; a null
                // pics counts as no pictures.
                if (mood.pics != null && !mood.pics.isEmpty()) {
                    content = new XinShuMoodSection(4, mood);
                } else {
                    content = new XinShuMoodSection(3, mood);
                }
                mMoodSections.add(content);
            }
        }
        return mMoodSections;

    }

    /**
     * date is passed through unchanged, and the unwrapped mood list goes to the view without date
     * grouping.
     */
    @Override
    public void getTodayInHistory(String date) {
        CommonSubscriber<List<XinshuMood>> rxSubscription = dataManager.getTodayInHistory(date).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<XinshuMood>>(view) {
                    @Override
                    public void onNext(List<XinshuMood> moodListBeans) {

                        view.showTodayInHistory(moodListBeans);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Fetches the book list for the given type and shows it through showBookCaselist.
     */
    @Override
    public void getBook(String type) {
        CommonSubscriber<List<OrderBook>> rxSubscription = dataManager.getBook(type).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrderBook>>(view) {
                    @Override
                    public void onNext(List<OrderBook> orderBooks) {

                        view.showBookCaselist(orderBooks);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * No handleResult: DataManager yields a BannerListBean directly, which is shown as is.
     */
    @Override
    public void getBanner() {
        CommonSubscriber<BannerListBean> rxSubscription = dataManager.getBanner().compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BannerListBean>(view) {
                    @Override
                    public void onNext(BannerListBean bannerBean) {
                        view.showBannerList(bannerBean);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Posts the JSON body and passes the whole raw response to showShareResult; no errcode check
     * happens here.
     */
    @Override
    public void openShareBook(JsonObject jsonObject) {
        CommonSubscriber<XinshuHttpResponse> rxSubscription = dataManager.openShareBook(jsonObject).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<XinshuHttpResponse>(view) {
                    @Override
                    public void onNext(XinshuHttpResponse response) {
                        view.showShareResult(response);
                    }
                });

        addSubscribe(rxSubscription);
    }

}

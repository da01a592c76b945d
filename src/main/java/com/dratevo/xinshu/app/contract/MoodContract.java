/*
 * Declares the view and presenter pair for the mood feed and its surroundings: paged mood and
 * callback lists, banners, bookcase books, today-in-history moods, coupons and book sharing.
 * getMoodList and getCallBack take page and count arguments, and both paged list callbacks carry
 * totalPages.
 */
package com.dratevo.xinshu.app.contract;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;

import java.util.List;

/**
 * 
 * MoodContract - 动态列表的接口. 
  * 
 */

public interface MoodContract {
  // 视图层的显示内容
  interface View extends BaseView {

    void showMoreComlete();

    /**
     * totalPages comes with each page, so the view can compare it against the page it asked for.
     */
    void showMoodList(List<XinShuMoodSection> mood,int totalPages);

    void showBannerList(BannerListBean bannerList);

    void showBookCaselist(List<OrderBook> caseBooks);

    void showAderversting(List<String> advertisings);

    void showCallBack(List<CallBackBean> callBacks,int totalPages);

    void showTodayInHistory(List<XinshuMood> todayInHistory);

    void showShareResult(XinshuHttpResponse xinshuHttpResponse);

    void noMore();

    /**
     * The picture url comes with the list as the background of the coupon activity.
     */
    void showCouponActivity(List<CouponsActivity> couponsActivities,String picUrl);

    void showCouponsDetail(CouponsActivity couponsActivitie);
  }

  // P层的显示内容
  interface Presenter extends BasePresenter<MoodContract.View> {

    void openShareBook(JsonObject jsonObject);

    /**
     * isFirst is the only extra flag among the paged requests; getCallBack takes only the page and
     * the count.
     */
    void getMoodList(int pageJumpTo, int countsTo,boolean isFirst);

    void getBanner();

    void getBook(String bookType);

    void getTodayInHistory(String today);

    void getCallBack(int pageJumpTo, int countsTo);

    /**
     * The picUrl given here has the same role as the picUrl parameter of showCouponActivity.
     */
    void getCouponsActivity(String picUrl);

    void getCouponDetails(String url);
  }
}

/*
 * Contract for the model layer's server calls. Each method returns an RxJava Flowable and takes
 * request bodies as Gson JsonObject, paging as ints and, in many calls, a complete URL string
 * built by the caller. Most results are wrapped in XinshuHttpResponse, but some return bare beans,
 * lists, a JsonArray or an untyped XinshuHttpResponse, so callers must handle each shape
 * separately. DataManager implements this by forwarding to another HttpHelper, so any signature
 * change here, argument order included, must be made there too.
 */
package com.dratevo.xinshu.model.http.other;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BalanceBean;
import com.dratevo.xinshu.model.bean.BalanceItemBean;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.CreateUpTopOrderBean;
import com.dratevo.xinshu.model.bean.FansInfo;
import com.dratevo.xinshu.model.bean.GradeBeanData;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.NewXinshuMood;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderDetailPayBean;
import com.dratevo.xinshu.model.bean.OrderForPayBean;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.Redpacks;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.ShipAddressBean;
import com.dratevo.xinshu.model.bean.SpokesMan;
import com.dratevo.xinshu.model.bean.SpokesManData;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.model.bean.UpTopBalanceBean;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;
import com.dratevo.xinshu.model.bean.WechatBean;
import com.dratevo.xinshu.model.bean.WeiBoUserBean;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.bean.XinshuToken;
import com.dratevo.xinshu.model.bean.XinshuTokenBean;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Url;

public interface HttpHelper {
    /**
     * sendCode, verifyPhone, verifyPhoneAndCode and logoutApp all share the VerifyPhoneRegistered
     * result type.
     */
    public Flowable<XinshuHttpResponse< VerifyPhoneRegistered>> sendCode(JsonObject body);
    public Flowable<XinshuHttpResponse<List<MessageBean>>> getMessageList(int page, int size, String platform);
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getMessageForId(String url);
    public Flowable<List<String>> getUpMoneyTip();
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhone(String phoneNumber);
    /**
     * The parameter is spelled phonenumber here and phoneNumber in DataManager. Only position
     * matters: phone first, then code.
     */
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhoneAndCode(String phonenumber, String code);
    /**
     * registerByPhone, modifyPwd and resetPwd return XinshuToken, while loginByPhone and
     * loginByWeChat return XinshuTokenBean, a different type.
     */
    public Flowable<XinshuHttpResponse<XinshuToken>> registerByPhone(JsonObject body);
    public Flowable<XinshuHttpResponse<XinshuToken>> modifyPwd(JsonObject body);
    public Flowable<XinshuHttpResponse<XinshuToken>> resetPwd(JsonObject body);
    public Flowable<XinshuHttpResponse<List<XinshuMood>>> getTodayInHistory(String date);
    public Flowable<XinshuHttpResponse<GradeBeanData>> getGrade();
    public Flowable<XinshuHttpResponse<UserInfo>> getUserInfo();
    /**
     * page and limit are plain ints with no stated range, so implementations receive whatever
     * callers pass, zero included.
     */
    public Flowable<XinshuHttpResponse<List<XinshuMood>>> getState(int page, int limit);
    public Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByPhone(JsonObject body);
    public Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByWeChat(String code, JsonObject body);
    //退出登陆
    Flowable<XinshuHttpResponse<VerifyPhoneRegistered>>  logoutApp(JsonObject jsonObject);
    //获取系统通知
    public Flowable<XinshuHttpResponse<List<CallBackBean>>> getAllCallBack(int page, int size);


    /**
     * 获取订单
     * @param bookType
     * @return
     */
    public Flowable<XinshuHttpResponse<List<OrderBook>>> getBook(String bookType);
    /**
     * Returns a single OrderBook, whereas getBook returns a list of them.
     */
    public Flowable<XinshuHttpResponse<OrderBook>> addDiaryBook(JsonObject body);
    public Flowable<XinshuHttpResponse<WechatBean>> getWechat();
    /**
     * Uploads one multipart part to the given URL.
     */
    public Flowable<UpLoadImageBean> uploadToQbox(String url, MultipartBody.Part uploadfile);
    /**
     * getOrders and getSpokesMan return their beans directly, with no XinshuHttpResponse wrapper.
     */
    public Flowable<Orders> getOrders();
    public Flowable<SpokesManData> getSpokesMan();
    public  Flowable<XinshuHttpResponse<NewXinshuMood>> addDiary(JsonObject body);
    public Flowable<XinshuHttpResponse<XinshuToken>> bindWx(String code);
    public Flowable<XinshuHttpResponse<XinshuToken>> bindPhone(String phone, String password);
    /**
     * The second parameter is named per_page here; DataManager passes its size argument into it.
     */
    public Flowable<FansInfo> getMyFansInfo(int page, int per_page);
    public Flowable<SpokesMan> getMyMoney(String redpacknos);
    //我的发书记录
    public Flowable<Redpacks> getMyFansOrderInfo(int page, int size);
    /**
     * The payload inside the wrapper is a bare Gson JsonObject, so no typed bean constrains its
     * fields.
     */
    public Flowable<XinshuHttpResponse<JsonObject>> getBookDirectory(String url);
    public Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCoupons();
    //调整书籍内容起始时间
    Flowable<XinshuHttpResponse<ChangeBookContentTimeRespons>> changeBookContentTime(String url, JsonObject body);
    /**
     * getBookForMonth and getBookDeleteForMonth have the same parameters and result type, so only
     * the method chosen and the url tell them apart.
     */
    Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookForMonth(String url, String bookType);
    Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookDeleteForMonth(String url, String bookType);
    /**
     * Takes only a body; unlike the two calls above, it has no url parameter.
     */
    Flowable<XinshuHttpResponse<AddMessageResponMan>> editItemForMonth(JsonObject body);
    // 发送感谢信
    Flowable<XinshuHttpResponse<ResponsBean>> setBookThanksMessage(String url, JsonObject body);
    //获取推荐
    Flowable<RecommendBean> getBookRecommend(String url);
    /**
     * The parameter order here is url, bookType, sourceId; callers must pass values in this order.
     */
    public Flowable<XinshuHttpResponse<OrderBook>> getBookInfo(String url, String bookType, String sourceId);
    //获取书籍封面
    public Flowable<List<BookProductsBean>> getBookConverList(String url);
    /**
     * Returns plain strings instead of BookProductsBean, unlike the list calls around it.
     */
    public Flowable<List<String>> getBookConverPic(String url);
    /**
     * getBookProduct, getBookBackground, getBookInserts and getBookConverList share one url
     * parameter and a List<BookProductsBean> result.
     */
    public Flowable<List<BookProductsBean>> getBookProduct(String url);
    public Flowable<List<BookProductsBean>> getBookBackground(String url);
    public Flowable<List<BookProductsBean>> getBookInserts(String url);
    public Flowable<XinshuHttpResponse<BalanceBean>> getUserBalance();
    /**
     * createUpTopOrder and getUpTopOrder both yield CreateUpTopOrderBean, the same type
     * getMessageForId returns.
     */
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> createUpTopOrder(JsonObject body);
    /**
     * orderId comes before payWay, as in getPayDetail. Both are Strings, so a swapped call still
     * compiles.
     */
    public Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetailForUpBalance(String orderId, String payWay);
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getUpTopOrder(String upUpOrderId);
    public Flowable<XinshuHttpResponse<List<UpTopBalanceBean>>> getBalnceActivity();
    public Flowable<XinshuHttpResponse<List<BalanceItemBean>>> getUserBalanceData(int page);
    /**
     * Nine-parameter form of the price query. Java chooses between this and the three-parameter
     * overload by argument count and types, so a (String, int, String) call always selects the
     * short form.
     */
    Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(String url, String payType, String address,
                                                                   String couponNo, String delivery,
                                                                   int binding, int coated, int count,
                                                                   String bookType);
    /**
     * A lighter overload of the price query, taking a URL, count and book type.
     */
    public Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(String url, int count, String bookType);
    /**
     * 发起订单支付
     * 调取支付接口
     */
    public Flowable<XinshuHttpResponse<OrderForPayBean>> postOrderDetail(JsonObject body);

    /**
     * The parameter is orderId here, though the value DataManager forwards into it is named
     * bookId.
     */
    public Flowable<XinshuHttpResponse<OrderForPayBean>> getOrderPayDetail(String orderId);
    /**
     * Returns a raw Gson JsonArray with no wrapper.
     */
    public Flowable<JsonArray> getAddressCity();
    public  Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetail(String orderId, String payWay);
    //获取收货地址
    public Flowable<XinshuHttpResponse<ShipAddressBean>> getOldAddress();
    /**
     * Raw XinshuHttpResponse with no type argument, so any payload arrives untyped.
     * deleteOrderForId, makeWeiboBook and openShareBook are declared the same way.
     */
    public Flowable<XinshuHttpResponse> payWithBalance(String orderId);
    //获取 bannerImage
    public Flowable<BannerListBean> getBanner();
    //删除订单
    public Flowable<XinshuHttpResponse> deleteOrderForId(@Url String url);
    /****weibo 书籍******/
    public Flowable<XinshuHttpResponse<WeiBoUserBean>> seachWeiboUser(String url);
    //make weibo book
    public Flowable<XinshuHttpResponse> makeWeiboBook(String url);
    //书架上传
    public Flowable<XinshuHttpResponse> openShareBook(@Body JsonObject body);
    //优惠劵列表
    Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCouponActivities();
    /**
     * Single-coupon counterpart of getCouponActivities, taking a url built by the caller.
     */
    Flowable<XinshuHttpResponse<CouponsActivity>> getCouponDetails(String url);
}

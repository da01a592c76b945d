/*
 * Declares the app's server endpoints as a Retrofit interface. Retrofit builds the implementation,
 * turns each method's annotations into an HTTP request and returns an RxJava Flowable that runs
 * the call when it is subscribed to. Most endpoints answer inside the generic XinshuHttpResponse
 * envelope. The agent, banner, config and product-list calls map the raw body straight to a bean,
 * list or JsonArray. Methods that take @Url get their whole path from the caller, so ids and other
 * path segments are built outside this interface.
 */
package com.dratevo.xinshu.model.http.api;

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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface XinshuApis {

  @Multipart
  @POST
  Flowable<UpLoadImageBean> uploadToQbox(@Url String url, @Part MultipartBody.Part file);

  @FormUrlEncoded
  @POST("api/user/personal_agent/redpacks/withdraw")
  Flowable<SpokesMan> getCashWithdrawal(@Field("redpacknos") String redpacknos);

  /**
   * page and page_size are primitives, so they are always sent, zero included.
   */
  @GET("api/helpdesk/request/get_all_cashback")
  Flowable<XinshuHttpResponse<List<CallBackBean>>> getAllCallBack(@Query("page") int page,@Query("page_size") int pageSize);

  @GET("api/user/coupon_activities")
  Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCouponActivities();

  /**
   * The JsonObject body goes out as given, through the registered converter. No keys are checked
   * here.
   */
  @POST("api/book/xinshu_diary/add")
  Flowable<XinshuHttpResponse<NewXinshuMood>> addDiary(@Body JsonObject jsonObject);

  @POST("api/book/xinshu_diary/book/add")
  Flowable<XinshuHttpResponse<OrderBook>> addDiaryBook(@Body JsonObject jsonObject);

  /**
   * book_type is appended as a query parameter. Retrofit leaves out a null value, so passing null
   * drops the filter.
   */
  @GET
  Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookForMonth(@Url String url, @Query("book_type") String book_type);

  /**
   * Same request shape as getBookForMonth. Only the url the caller passes tells the two apart.
   */
  @GET
  Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookDeleteForMonth(@Url String url, @Query("book_type") String book_type);

  /**
   * Declared with the raw envelope type, so the caller gets no typed payload.
   */
  @GET
  Flowable<XinshuHttpResponse> deleteOrderForId(@Url String url);

  /**
   * The payload stays an unparsed JsonObject for the caller to walk.
   */
  @GET
  Flowable<XinshuHttpResponse<JsonObject>> getBookDirectory(@Url String url);

  @GET
  Flowable<XinshuHttpResponse> makeWeiboBook(@Url String url);

  @POST("api/book/design/message")
  Flowable<XinshuHttpResponse<AddMessageResponMan>> editItemForMonth(@Body JsonObject jsonObject);

  /**
   * The path comes from the caller and the JSON body is sent with it.
   */
  @POST
  Flowable<XinshuHttpResponse<ChangeBookContentTimeRespons>> changeBCTP(@Url String url, @Body JsonObject jsonObject);
  @GET
  Flowable<XinshuHttpResponse<WeiBoUserBean>> seachWeiboUser(@Url String url);

  @GET
  Flowable<XinshuHttpResponse<OrderBook>> getBookInfo(@Url String url, @Query("book_type") String book_type, @Query("source_id") String source_id);

  @POST("api/library/edit_share_book")
  Flowable<XinshuHttpResponse> openShareBook(@Body JsonObject jsonObject);

  /**
   * Retrofit URL-encodes the code argument and puts it into the {code} segment.
   */
  @POST("api/mobile/user/weixin/bind/{code}")
  Flowable<XinshuHttpResponse<XinshuToken>> bindWX(@Path("code") String code);

  @FormUrlEncoded
  @POST("api/mobile/user/phone/bind")
  Flowable<XinshuHttpResponse<XinshuToken>> bindPhone(@Field("login_phone") String loginPhone, @Field("password") String password);

  /**
   * The code is sent in the path and the extra login data in the JSON body.
   */
  @POST("api/mobile/user/weixin/login/{code}")
  Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByWeChat(@Path("code") String code, @Body JsonObject jsonObject);

  @POST("api/mobile/user/login")
  Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByPhone(@Body JsonObject jsonObject);

  @POST("api/mobile/user/logout")
  Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> logoutApp(@Body JsonObject jsonObject);

  @POST("api/mobile/user/validation_code")
  Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> sendAuthCode(@Body JsonObject jsonObject);

  /**
   * 设置场景祝福语
   */
  @POST
  Flowable<XinshuHttpResponse<ResponsBean>> setBookThanksMessage(@Url String url, @Body JsonObject jsonObject);


  /**
   * Answers with a bare JSON array, not the envelope.
   */
  @GET
  Flowable<List<BookProductsBean>> getBookProduct(@Url String url);

  @GET
  Flowable<List<String>> getBookConverPic(@Url String url);

  @GET
  Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getMessageForId(@Url String url);

  /**
   * Here the caller passes platform, unlike getMyOrders, which fixes it in the path.
   */
  @GET("api/mobile/messages")
  Flowable<XinshuHttpResponse<List<MessageBean>>> getMessageList(@Query("page") int page,@Query("page_size") int pageSize,@Query("platform") String platform);

  @GET("api/user/configs/grade")
  Flowable<XinshuHttpResponse<GradeBeanData>> getGrade();

  /**
   * Like the other personal_agent calls, the body maps straight to the bean, with no envelope.
   */
  @GET("api/user/personal_agent/fans/info")
  Flowable<FansInfo> getFansInfo(@Query("page") int page, @Query("page_size") int pageSize);

  @GET("api/user/personal_agent/redpacks/info")
  Flowable<Redpacks> getRedpacksInfo(@Query("page") int page, @Query("page_size") int pageSize);

  @GET("api/user/personal_agent/info")
  Flowable<SpokesManData> getSpokesMan();

  @GET("api/user/balance")
  Flowable<XinshuHttpResponse<BalanceBean>> getUserBalance();

  @GET("api/gift_card/list")
  Flowable<XinshuHttpResponse<List<UpTopBalanceBean>>> getBalnceActivity();

  @POST("api/gift_card/order/create")
  Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> createUpTopOrder(@Body JsonObject jsonObject);

  @GET
  Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getUpTopOrder(@Url String url);

  @GET
  Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetailForUpBalance(@Url String url,@Query("pay_type") String pay_type);

  @GET("api/user/coupons")
  Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCoupons();

  /**
   * Declared as POST with no body. The coupon is named only by the caller-built url.
   */
  @POST
  Flowable<XinshuHttpResponse<CouponsActivity>> getCouponDetails(@Url String url);

  /**
   * The leading slash resolves this path against the host root, which drops any path part of the
   * base URL. The other relative endpoints keep it.
   */
  @GET("/api/mobile/user/info")
  Flowable<XinshuHttpResponse<UserInfo>> getUserInfo();

  /**
   * The date goes into the path as given. Its format is left to the caller.
   */
  @GET("api/mobile/status/today_in_history/{date}")
  Flowable<XinshuHttpResponse<List<XinshuMood>>> getTodayInHistory(@Path("date") String date);

  @GET("api/mobile/status")
  Flowable<XinshuHttpResponse<List<XinshuMood>>> getState(@Query("page") int page, @Query("page_size") int pageSize);

  @GET
  Flowable<RecommendBean> getBookRecommend(@Url String url);

  @GET
  Flowable<List<BookProductsBean>> getBookConver(@Url String url);

  @GET
  Flowable<List<BookProductsBean>> getBookInserts(@Url String url);

  /**
   * An absolute URL overrides the base URL, so the banner comes from a separate configuration host
   * with a fixed query parameter.
   */
  @GET("https://config.example/buckets/dratevo:app?tdsourcetag=s_pctim_aiomsg")
  Flowable<BannerListBean> getBanner();

  /**
   * The area data is returned as a raw JsonArray, with no bean mapping.
   */
  @GET("https://config.example/buckets/dratevo:areas")
  Flowable<JsonArray> getAddressCity();

  @GET
  Flowable<List<BookProductsBean>> getBookBackground(@Url String url);

  @POST
  Flowable<XinshuHttpResponse> payWithBalance(@Url String url);

  @GET("api/order/address")
  Flowable<XinshuHttpResponse<ShipAddressBean>> getOldAddress();

  /**
   * Fetched from the same configuration host as the banner and area calls.
   */
  @GET("https://config.example/buckets/dratevo:rechargeRules")
  Flowable<List<String>> getUpMoneyTip();

  @POST("api/mobile/user/password/modify")
  Flowable<XinshuHttpResponse<XinshuToken>> modifyPassword(@Body JsonObject jsonObject);

  /**
   * Full-detail overload. Null strings are left out of the query, while the int options are always
   * sent, even when zero.
   */
  @GET
  Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(@Url String url, @Query("pay_type") String pay_type,
                              @Query("address") String address,
                              @Query("coupon_no") String coupon_no, @Query("delivery") String delivery, @Query("binding") int binding,
                              @Query("coated") int coated, @Query("count") int count, @Query("book_type") String book_type);

  /**
   * Shorter overload with only count and book_type. Java picks the overload from the argument list
   * at the call site.
   */
  @GET
  Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(@Url String url, @Query("count") int count, @Query("book_type") String book_type);

  @GET
  Flowable<List<BalanceItemBean>> getOrderTipsNew(@Url String url);

  @GET("api/book/books")
  Flowable<XinshuHttpResponse<List<OrderBook>>> getBooks(@Query("book_type") String book_type);

  @GET("api/order/orders?platform=android")
  Flowable<Orders> getMyOrders();

  @GET
  Flowable<XinshuHttpResponse<OrderForPayBean>> getOrderPayDetail(@Url String url);

  /**
   * Only page is sent. The page size is left to the server.
   */
  @GET("api/user/balance/detail")
  Flowable<XinshuHttpResponse<List<BalanceItemBean>>> getUserBalanceData(@Query("page") int page);

  @GET
  Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetail(@Url String url, @Query("pay_type") String pay_type);

  @POST("api/mobile/user/password/reset")
  Flowable<XinshuHttpResponse<XinshuToken>> resetPassword(@Body JsonObject jsonObject);

  @GET("api/mobile/user/phone/registration_check")
  Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhone(@Query("login_phone") String login_phone);

  @POST("api/mobile/user/registration")
  Flowable<XinshuHttpResponse<XinshuToken>> phoneRegister(@Body JsonObject requestBody);

  /**
   * The phone goes into the path and the code goes in as a query parameter.
   */
  @GET("api/mobile/user/validation_code_check/{phone}")
  Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhoneAndCode(@Path("phone") String phone, @Query("validation_code") String validation_code);

  @GET("api/mobile/user/weixin/xiaobian")
  Flowable<XinshuHttpResponse<WechatBean>> getWeChat();

  /**
   * Same path as getMyOrders, but as a POST it creates an order from the JSON body.
   */
  @POST("api/order/orders")
  Flowable<XinshuHttpResponse<OrderForPayBean>> postOrderDetail(@Body JsonObject requestBody);

}

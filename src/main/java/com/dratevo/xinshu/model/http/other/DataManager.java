/*
 * Pass-through implementation of HttpHelper: each method hands its arguments, unchanged and in the
 * same order, to the HttpHelper given at construction and returns that helper's Flowable as it is.
 * Nothing here caches, retries, switches threads or maps errors, so subscription timing,
 * schedulers and failures all come from the wrapped helper. Because the class is itself an
 * HttpHelper, it can stand wherever one is expected. Any signature change in HttpHelper must be
 * mirrored here, keeping argument order.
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

public class DataManager  implements  HttpHelper{
    /**
     * Delegate used by every method, set only in the constructor in the code shown. Nothing checks
     * it for null, so a null helper fails with NullPointerException on the first call, not at
     * construction.
     */
    HttpHelper httpHelper;

    /**
     * Stores the helper without wrapping it, so every later call reaches exactly this instance.
     */
    public DataManager(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The same JsonObject instance reaches the helper. This class neither validates nor copies
     * request bodies, and that holds for every JsonObject-taking method below.
     */
    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> sendCode(JsonObject body) {
        return httpHelper.sendCode(body);
    }

    /**
     * Page, size and platform go through as given; paging rules are set by the helper.
     */
    @Override
    public Flowable<XinshuHttpResponse<List<MessageBean>>> getMessageList(int page, int size, String platform) {
        return httpHelper.getMessageList(page, size, platform);
    }

    @Override
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getMessageForId(String url) {
        return httpHelper.getMessageForId(url);
    }

    /**
     * Unlike most calls, the result is a bare list of strings rather than an XinshuHttpResponse,
     * so callers get no wrapper to inspect.
     */
    @Override
    public Flowable<List<String>> getUpMoneyTip() {
        return httpHelper.getUpMoneyTip();
    }

    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhone(String phoneNumber) {
        return httpHelper.verifyPhone(phoneNumber);
    }

    /**
     * Phone number first, then code, matching the interface. Both are Strings, so swapping them
     * here would still compile and send the wrong values.
     */
    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhoneAndCode(String phoneNumber, String code) {
        return httpHelper.verifyPhoneAndCode(phoneNumber, code);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> registerByPhone(JsonObject jsonObject) {
        return httpHelper.registerByPhone(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> modifyPwd(JsonObject jsonObject) {
        return httpHelper.modifyPwd(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> resetPwd(JsonObject jsonObject) {
        return httpHelper.resetPwd(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<XinshuMood>>> getTodayInHistory(String date) {
        return httpHelper.getTodayInHistory(date);
    }

    @Override
    public Flowable<XinshuHttpResponse<GradeBeanData>> getGrade() {
        return httpHelper.getGrade();
    }

    @Override
    public Flowable<XinshuHttpResponse<UserInfo>> getUserInfo() {
        return httpHelper.getUserInfo();
    }

    /**
     * page and limit are forwarded untouched with no bounds check, so zero or negative values
     * reach the helper exactly as given.
     */
    @Override
    public Flowable<XinshuHttpResponse<List<XinshuMood>>> getState(int page, int limit) {
        return httpHelper.getState(page, limit);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByPhone(JsonObject jsonObject) {
        return httpHelper.loginByPhone(jsonObject);
    }

    /**
     * The code string and the body are forwarded as separate arguments; how each one is used is
     * decided by the helper.
     */
    @Override
    public Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByWeChat(String code, JsonObject body) {
        return httpHelper.loginByWeChat(code, body);
    }

    /**
     * Shares the VerifyPhoneRegistered result type with sendCode, verifyPhone and
     * verifyPhoneAndCode.
     */
    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> logoutApp(JsonObject body) {
        return httpHelper.logoutApp(body);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<CallBackBean>>> getAllCallBack(int page, int size) {
        return httpHelper.getAllCallBack(page, size);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<OrderBook>>> getBook(String bookType) {
        return httpHelper.getBook(bookType);
    }

    @Override
    public Flowable<XinshuHttpResponse<OrderBook>> addDiaryBook(JsonObject jsonObject) {
        return httpHelper.addDiaryBook(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<WechatBean>> getWechat() {
        return httpHelper.getWechat();
    }

    /**
     * Returns UpLoadImageBean directly instead of an XinshuHttpResponse. The multipart part is
     * forwarded without being read or checked.
     */
    @Override
    public Flowable<UpLoadImageBean> uploadToQbox(String url, MultipartBody.Part uploadfile) {
        return httpHelper.uploadToQbox(url, uploadfile);
    }

    /**
     * getOrders, getSpokesMan, getMyFansInfo, getMyMoney and getMyFansOrderInfo all return bare
     * beans without the XinshuHttpResponse wrapper, so their results carry no wrapper to check.
     */
    @Override
    public Flowable<Orders> getOrders() {
        return httpHelper.getOrders();
    }

    @Override
    public Flowable<SpokesManData> getSpokesMan() {
        return httpHelper.getSpokesMan();
    }

    @Override
    public Flowable<XinshuHttpResponse<NewXinshuMood>> addDiary(JsonObject jsonObject) {
        return httpHelper.addDiary(jsonObject);
    }

    /**
     * bindWx and bindPhone return XinshuToken, which is a different type from the XinshuTokenBean
     * that the two login calls return.
     */
    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> bindWx(String code) {
        return httpHelper.bindWx(code);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> bindPhone(String phone, String password) {
        return httpHelper.bindPhone(phone, password);
    }

    /**
     * The value named size here fills the interface parameter named per_page; only position links
     * them.
     */
    @Override
    public Flowable<FansInfo> getMyFansInfo(int page, int size) {
        return httpHelper.getMyFansInfo(page, size);
    }

    @Override
    public Flowable<SpokesMan> getMyMoney(String redpacknos) {
        return httpHelper.getMyMoney(redpacknos);
    }

    @Override
    public Flowable<Redpacks> getMyFansOrderInfo(int page, int size) {
        return  httpHelper.getMyFansOrderInfo(page, size);
    }

    /**
     * The payload is a raw Gson JsonObject, so no bean type constrains its fields and callers must
     * read them by name.
     */
    @Override
    public Flowable<XinshuHttpResponse<JsonObject>> getBookDirectory(String url) {
        return httpHelper.getBookDirectory(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCoupons() {
        return httpHelper.getCoupons();
    }

    /**
     * Like many book calls here, this takes a complete url string built by the caller. This class
     * never composes, encodes or checks it.
     */
    @Override
    public Flowable<XinshuHttpResponse<ChangeBookContentTimeRespons>> changeBookContentTime(String url, JsonObject body) {
        return httpHelper.changeBookContentTime(url, body);
    }

    @Override
    public Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookForMonth(String url, String bookType) {
        return httpHelper.getBookForMonth(url, bookType);
    }

    /**
     * Same signature and result type as getBookForMonth, so only the method called decides which
     * helper call runs.
     */
    @Override
    public Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookDeleteForMonth(String url, String bookType) {
        return httpHelper.getBookDeleteForMonth(url, bookType);
    }

    @Override
    public Flowable<XinshuHttpResponse<AddMessageResponMan>> editItemForMonth(JsonObject body) {
        return httpHelper.editItemForMonth(body);
    }

    @Override
    public Flowable<XinshuHttpResponse<ResponsBean>> setBookThanksMessage(String url, JsonObject body) {
        return httpHelper.setBookThanksMessage(url, body);
    }

    /**
     * Returns RecommendBean directly, with no XinshuHttpResponse wrapper.
     */
    @Override
    public Flowable<RecommendBean> getBookRecommend(String url) {
        return httpHelper.getBookRecommend( url);
    }

    /**
     * Arguments go to the helper in the order received. HttpHelper names them url, bookType,
     * sourceId, so the argument order must match that signature.
     */
    @Override
    public Flowable<XinshuHttpResponse<OrderBook>> getBookInfo(String url, String bookType, String sourceId) {
        return httpHelper.getBookInfo(url, bookType, sourceId);
    }

    /**
     * The cover, product, background and insert queries all return bare lists. getBookConverPic
     * returns plain strings, while the others return BookProductsBean.
     */
    @Override
    public Flowable<List<BookProductsBean>> getBookConverList(String url) {
        return httpHelper.getBookConverList(url);
    }

    @Override
    public Flowable<List<String>> getBookConverPic(String url) {
        return httpHelper.getBookConverPic(url);
    }

    @Override
    public Flowable<List<BookProductsBean>> getBookProduct(String url) {
        return httpHelper.getBookProduct(url);
    }

    @Override
    public Flowable<List<BookProductsBean>> getBookBackground(String url) {
        return httpHelper.getBookBackground(url);
    }

    @Override
    public Flowable<List<BookProductsBean>> getBookInserts(String url) {
        return httpHelper.getBookInserts(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<BalanceBean>> getUserBalance() {
        return httpHelper.getUserBalance();
    }

    @Override
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> createUpTopOrder(JsonObject bookPayInfo) {
        return httpHelper.createUpTopOrder(bookPayInfo);
    }

    /**
     * orderId comes before payWay. Both are Strings, so a swapped call would compile and send each
     * value in the other's place.
     */
    @Override
    public Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetailForUpBalance(String orderId, String payWay) {
        return httpHelper.getPayDetailForUpBalance(orderId, payWay);
    }

    @Override
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getUpTopOrder(String upUpOrderId) {
        return httpHelper.getUpTopOrder(upUpOrderId);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<UpTopBalanceBean>>> getBalnceActivity() {
        return httpHelper.getBalnceActivity();
    }

    /**
     * Takes only a page number; this layer does not choose a page size.
     */
    @Override
    public Flowable<XinshuHttpResponse<List<BalanceItemBean>>> getUserBalanceData(int page) {
        return httpHelper.getUserBalanceData(page);
    }

    /**
     * Nine arguments go through positionally: url, payType, address, couponNo and delivery
     * (Strings), then binding, coated and count (ints), then bookType. Because neighbouring
     * parameters share types, a reorder in only one of the two signatures would still compile. For
     * example, swapping couponNo and delivery in this call alone would send the delivery value as
     * the coupon.
     */
    @Override
    public Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(String url, String payType, String address, String couponNo, String delivery, int binding, int coated, int count, String bookType) {
        return httpHelper.getOrderPrice(url, payType, address, couponNo, delivery, binding, coated, count, bookType);
    }

    /**
     * Three-argument form of the price query, which takes a URL, count and book type.
     */
    @Override
    public Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(String url, int count, String bookType) {
        return httpHelper.getOrderPrice(url, count, bookType);
    }

    @Override
    public Flowable<XinshuHttpResponse<OrderForPayBean>> postOrderDetail(JsonObject bookPayInfo) {
        return httpHelper.postOrderDetail(bookPayInfo);
    }

    /**
     * The argument named bookId here fills the interface's orderId parameter; the value is
     * forwarded unchanged.
     */
    @Override
    public Flowable<XinshuHttpResponse<OrderForPayBean>> getOrderPayDetail(String bookId) {
        return httpHelper.getOrderPayDetail(bookId);
    }

    /**
     * Returns a raw Gson JsonArray with no wrapper.
     */
    @Override
    public Flowable<JsonArray> getAddressCity() {
        return httpHelper.getAddressCity();
    }

    /**
     * Uses the same orderId-then-payWay order as getPayDetailForUpBalance.
     */
    @Override
    public Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetail(String orderId, String payWay) {
        return httpHelper.getPayDetail(orderId, payWay);
    }

    @Override
    public Flowable<XinshuHttpResponse<ShipAddressBean>> getOldAddress() {
        return httpHelper.getOldAddress();
    }

    /**
     * Raw XinshuHttpResponse with no type argument, so the payload is untyped. deleteOrderForId,
     * makeWeiboBook and openShareBook have the same return type.
     */
    @Override
    public Flowable<XinshuHttpResponse> payWithBalance(String orderId) {
        return httpHelper.payWithBalance(orderId);
    }

    @Override
    public Flowable<BannerListBean> getBanner() {
        return httpHelper.getBanner();
    }

    @Override
    public Flowable<XinshuHttpResponse> deleteOrderForId(String url) {
        return httpHelper.deleteOrderForId(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<WeiBoUserBean>> seachWeiboUser(String url) {
        return httpHelper.seachWeiboUser(url);
    }

    @Override
    public Flowable<XinshuHttpResponse> makeWeiboBook(String url) {
        return httpHelper.makeWeiboBook(url);
    }

    @Override
    public Flowable<XinshuHttpResponse> openShareBook(JsonObject jsonObject) {
        return httpHelper.openShareBook(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCouponActivities() {
        return httpHelper.getCouponActivities();
    }

    /**
     * Single-coupon form of the coupon queries. getCoupons and getCouponActivities both return
     * lists of the same CouponsActivity type.
     */
    @Override
    public Flowable<XinshuHttpResponse<CouponsActivity>> getCouponDetails(String url) {
        return httpHelper.getCouponDetails(url);
    }

}

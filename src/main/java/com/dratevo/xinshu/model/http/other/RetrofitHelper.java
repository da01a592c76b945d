/*
 * Implements HttpHelper as a thin pass-through: every method calls the matching method on the
 * injected XinshuApis with its arguments unchanged and returns that Flowable as is. The one field
 * is that API reference, set at construction, and no method depends on another having run first.
 * Most results come wrapped in XinshuHttpResponse, while some arrive as bare beans, lists or JSON,
 * as each return type shows. No operators are applied here, so threading, error handling and
 * unwrapping fall to whoever subscribes.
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
import com.dratevo.xinshu.model.http.api.XinshuApis;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class RetrofitHelper implements HttpHelper {

    /**
     * Assigned only in the constructor and read by every method; nothing here checks it for null,
     * so a null reference fails at the first forwarded call rather than at construction.
     */
    private XinshuApis mXinshuApis;

    @Inject
    public RetrofitHelper(XinshuApis xinshuApis) {
        this.mXinshuApis = xinshuApis;
    }

    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhone(String phoneNumber) {
        return mXinshuApis.verifyPhone(phoneNumber);
    }

    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> verifyPhoneAndCode(String phoneNumber, String smsCode) {
        // Number and code are passed in that order; both are Strings, so swapping them at a call
        // site still compiles.
        return mXinshuApis.verifyPhoneAndCode(phoneNumber,smsCode);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> registerByPhone(JsonObject jsonObject) {
        // The facade name differs from the API method it reaches (phoneRegister), and the JSON
        // body goes out exactly as the caller built it.
        return mXinshuApis.phoneRegister(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> sendCode(JsonObject jsonObject) {
        // Reaches sendAuthCode and reuses the VerifyPhoneRegistered result type of the phone
        // checks above.
        return mXinshuApis.sendAuthCode(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> modifyPwd(JsonObject jsonObject) {
        // Password change and reset both hand back an XinshuToken, through modifyPassword and
        // resetPassword respectively.
        return mXinshuApis.modifyPassword(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> resetPwd(JsonObject jsonObject) {
        return mXinshuApis.resetPassword(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByPhone(JsonObject jsonObject) {
        return mXinshuApis.loginByPhone(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuTokenBean>> loginByWeChat(String code, JsonObject jsonObject) {
        // The WeChat code travels as a separate argument ahead of the JSON body.
        return mXinshuApis.loginByWeChat(code,jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<VerifyPhoneRegistered>> logoutApp(JsonObject jsonObject) {
        return mXinshuApis.logoutApp(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<GradeBeanData>> getGrade() {
        return mXinshuApis.getGrade();
    }

    @Override
    public Flowable<XinshuHttpResponse<List<XinshuMood>>> getState(int page, int size) {
        // Paging values are not checked here, so zero or negative numbers reach the API exactly as
        // given.
        return mXinshuApis.getState(page, size);
    }

    @Override
    public Flowable<XinshuHttpResponse<UserInfo>> getUserInfo() {
        return mXinshuApis.getUserInfo();
    }

    @Override
    public Flowable<XinshuHttpResponse<List<XinshuMood>>> getTodayInHistory(String date) {
        return mXinshuApis.getTodayInHistory(date);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<CallBackBean>>> getAllCallBack(int page, int size) {
        return mXinshuApis.getAllCallBack(page, size);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<OrderBook>>> getBook(String bookType) {
        // Forwards to getBooks, with bookType passed through as an unchecked String.
        return mXinshuApis.getBooks(bookType);
    }

    @Override
    public Flowable<XinshuHttpResponse<NewXinshuMood>> addDiary(JsonObject jsonObject) {
        return mXinshuApis.addDiary(jsonObject);
    }

    @Override
    public Flowable<UpLoadImageBean> uploadToQbox(String url, MultipartBody.Part reqBodyPart) {
        // Returns UpLoadImageBean directly rather than inside XinshuHttpResponse; the target url
        // and the multipart part are both supplied by the caller.
        return mXinshuApis.uploadToQbox(url,reqBodyPart);
    }

    @Override
    public Flowable<Orders> getOrders()
    {
        // Calls getMyOrders; like the fan, redpack and withdrawal calls below, its result has no
        // XinshuHttpResponse wrapper.
        return mXinshuApis.getMyOrders();
    }

    @Override
    public Flowable<SpokesManData> getSpokesMan() {
        return mXinshuApis.getSpokesMan();
    }

    @Override
    public Flowable<XinshuHttpResponse<OrderBook>> addDiaryBook(JsonObject jsonObject) {
        return mXinshuApis.addDiaryBook(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<WechatBean>> getWechat() {
        return mXinshuApis.getWeChat();
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> bindPhone(String phoneNumber, String password) {
        return mXinshuApis.bindPhone(phoneNumber, password);
    }

    @Override
    public Flowable<XinshuHttpResponse<XinshuToken>> bindWx(String code) {
        return mXinshuApis.bindWX(code);
    }

    @Override
    public Flowable<FansInfo> getMyFansInfo(int page, int size) {
        // Reaches getFansInfo with the same page and size pair used by the other paged calls.
        return mXinshuApis.getFansInfo(page, size);
    }

    @Override
    public Flowable<Redpacks> getMyFansOrderInfo(int page, int size) {
        // The call behind this name is getRedpacksInfo, which yields Redpacks.
        return mXinshuApis.getRedpacksInfo(page,size);
    }

    @Override
    public Flowable<SpokesMan> getMyMoney(String redpacknos) {
        // Forwards to getCashWithdrawal; redpacknos goes through as a single String without any
        // parsing here.
        return mXinshuApis.getCashWithdrawal(redpacknos);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCoupons() {
        return mXinshuApis.getCoupons();
    }


    @Override
    public Flowable<XinshuHttpResponse<JsonObject>> getBookDirectory(String url) {
        // The payload is left as a raw JsonObject, so the caller reads fields by name instead of
        // through a bean.
        return mXinshuApis.getBookDirectory(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<ChangeBookContentTimeRespons>> changeBookContentTime(String url, JsonObject jsonObject) {
        // Forwards to changeBCTP, and the URL and body are passed in the same order.
        return mXinshuApis.changeBCTP(url,jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookForMonth(String url, String bookType) {
        return mXinshuApis.getBookForMonth(url,bookType);
    }

    @Override
    public Flowable<XinshuHttpResponse<ResponsBean>> setBookThanksMessage(String url, JsonObject jsonObject) {
        return mXinshuApis.setBookThanksMessage(url,jsonObject);
    }

    @Override
    public Flowable<RecommendBean> getBookRecommend(String url) {
        // Returns RecommendBean directly, not wrapped in XinshuHttpResponse.
        return mXinshuApis.getBookRecommend(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<BookForMonthListBean>> getBookDeleteForMonth(String url, String bookType) {
        return mXinshuApis.getBookDeleteForMonth(url,bookType);
    }

    @Override
    public Flowable<XinshuHttpResponse<AddMessageResponMan>> editItemForMonth(JsonObject jsonObject) {
        return mXinshuApis.editItemForMonth(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<OrderBook>> getBookInfo(String url, String bookType, String sourceId) {
        return mXinshuApis.getBookInfo(url,bookType,sourceId);
    }

    @Override
    public Flowable<List<BookProductsBean>> getBookConverList(String url) {
        // Forwards to getBookConver; this and the background, insert and product lookups share the
        // url-in, List of BookProductsBean-out shape, while getBookConverPic yields plain Strings.
        return mXinshuApis.getBookConver(url);
    }

    @Override
    public Flowable<List<String>> getBookConverPic(String url) {
        return mXinshuApis.getBookConverPic(url);
    }

    @Override
    public Flowable<List<BookProductsBean>> getBookBackground(String url) {
        return mXinshuApis.getBookBackground(url);
    }

    @Override
    public Flowable<List<BookProductsBean>> getBookInserts(String url) {
        return mXinshuApis.getBookInserts(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<BalanceBean>> getUserBalance() {
        return mXinshuApis.getUserBalance();
    }

    @Override
    public Flowable<XinshuHttpResponse<List<BalanceItemBean>>> getUserBalanceData(int page) {
        // Only the page number is sent; unlike the other paged calls there is no size argument.
        return mXinshuApis.getUserBalanceData(page);
    }

    @Override
    public Flowable<List<BookProductsBean>> getBookProduct(String url) {
        return mXinshuApis.getBookProduct(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(String url, String payType, String address, String couponNo, String delivery, int binding, int coated, int count, String bookType) {
        // All nine arguments keep their order; six are Strings and three are ints, so a transposed
        // pair of the same type compiles silently and the API receives the wrong field.
        return mXinshuApis.getOrderPrice(url, payType, address, couponNo, delivery, binding, coated, count, bookType);
    }

    /**
     * Three-argument overload; which overload runs depends only on the parameter types at the
     * call site.
     */
    @Override
    public Flowable<XinshuHttpResponse<OrderDetailPayBean>> getOrderPrice(String url, int count, String bookType) {
        // Supplies only url, count and bookType; no pay type, address, coupon or binding values
        // come from this path.
        return mXinshuApis.getOrderPrice(url,count,bookType);
    }

    @Override
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> createUpTopOrder(JsonObject jsonObject) {
        return mXinshuApis.createUpTopOrder(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetailForUpBalance(String orderId,String clientType) {
        // Top-up payment details take an order id and client type, while getPayDetail further down
        // takes an id and client id.
        return mXinshuApis.getPayDetailForUpBalance(orderId,clientType);
    }

    @Override
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getUpTopOrder(String flagA) {
        // Returns the same CreateUpTopOrderBean type that createUpTopOrder produces.
        return mXinshuApis.getUpTopOrder(flagA);
    }

    @Override
    public Flowable<XinshuHttpResponse<OrderForPayBean>> postOrderDetail(JsonObject jsonObject) {
        return mXinshuApis.postOrderDetail(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<OrderForPayBean>> getOrderPayDetail(String pId) {
        return mXinshuApis.getOrderPayDetail(pId);
    }

    @Override
    public Flowable<JsonArray> getAddressCity() {
        // City data comes back as a bare JsonArray with no envelope or bean mapping.
        return mXinshuApis.getAddressCity();
    }

    @Override
    public Flowable<XinshuHttpResponse<PayInfoBean>> getPayDetail(String id,String clientId) {
        return mXinshuApis.getPayDetail(id,clientId);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<UpTopBalanceBean>>> getBalnceActivity() {
        return mXinshuApis.getBalnceActivity();
    }

    @Override
    public Flowable<XinshuHttpResponse<ShipAddressBean>> getOldAddress() {
        return mXinshuApis.getOldAddress();
    }

    @Override
    public Flowable<XinshuHttpResponse> payWithBalance(String orderId) {
        // Uses the raw XinshuHttpResponse type, so any data it carries is untyped; the same holds
        // for deleteOrderForId, makeWeiboBook and openShareBook.
        return mXinshuApis.payWithBalance(orderId);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<MessageBean>>> getMessageList(int page, int size,String platform) {
        // The platform String is passed alongside the paging values, unchanged.
        return mXinshuApis.getMessageList(page,size,platform);
    }

    @Override
    public Flowable<XinshuHttpResponse<CreateUpTopOrderBean>> getMessageForId(String url) {
        // Looks up by url yet yields CreateUpTopOrderBean, the same type as the top-up order
        // calls.
        return mXinshuApis.getMessageForId(url);
    }

    @Override
    public Flowable<List<String>> getUpMoneyTip() {
        return mXinshuApis.getUpMoneyTip();
    }

    @Override
    public Flowable<BannerListBean> getBanner() {
        // The banner list arrives as a bare BannerListBean.
        return mXinshuApis.getBanner();
    }

    @Override
    public Flowable<XinshuHttpResponse> deleteOrderForId(String url) {
        return mXinshuApis.deleteOrderForId(url);
    }

    @Override
    public Flowable<XinshuHttpResponse<WeiBoUserBean>> seachWeiboUser(String url) {
        return mXinshuApis.seachWeiboUser(url);
    }


    @Override
    public Flowable<XinshuHttpResponse> makeWeiboBook(String url) {
        return mXinshuApis.makeWeiboBook(url);
    }

    @Override
    public Flowable<XinshuHttpResponse> openShareBook(JsonObject jsonObject) {
        return mXinshuApis.openShareBook(jsonObject);
    }

    @Override
    public Flowable<XinshuHttpResponse<List<CouponsActivity>>> getCouponActivities() {
        // Distinct from getCoupons: both return a list of CouponsActivity but reach different API
        // methods.
        return mXinshuApis.getCouponActivities();
    }

    @Override
    public Flowable<XinshuHttpResponse<CouponsActivity>> getCouponDetails(String url) {
        // Single-coupon lookup by url, wrapped in XinshuHttpResponse unlike the bare beans above.
        return mXinshuApis.getCouponDetails(url);
    }
}

/*
 * Holds app-wide values: storage paths built when the class loads, string keys, book type tokens,
 * WeChat login and share settings, and int codes for activity requests, results and fragments.
 * Request codes start at 10001, result codes at 20001 and fragment codes at 30001, so the three
 * groups never share a value. The three path fields need calls at runtime. Every other field is a
 * compile-time constant, which Java copies into each caller, so reading one of them does not
 * initialize this class.
 */
package com.dratevo.xinshu.app;

import android.os.Environment;

import java.io.File;

/**
 * 
 * Constants - APP常量 
 * 
 */

public class Constants {
  /**
   * Evaluated once, when the class is initialized, and only reading PATH_DATA, PATH_CACHE or
   * PATH_SDCARD triggers that. XinshuApplication.getInstance() must already return the application
   * by then, and the resulting path stays fixed for the life of the process.
   */
  public static final String PATH_DATA =
      XinshuApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";

  /**
   * Joins the parts with a literal slash rather than File.separator. For example, a cache dir of
   * /x/cache gives /x/cache/data/NetCache.
   */
  public static final String PATH_CACHE = PATH_DATA + "/NetCache";

  /**
   * The external storage directory is read once, at class initialization, so a later change in
   * storage state does not change this value.
   */
  public static final String PATH_SDCARD =
      Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sampledev"
          + File.separator + "GeekNews";

  /**
   * Keys for stored values. Renaming a key string makes anything saved under the old string
   * unreachable through the new one.
   */
  public static final String SP_OPEN_ID = "sp_open_id";

  public static final String SP_IMAGE_URL = "sp_image_url";

  public static final String SP_NICK_NAME = "sp_nick_name";

  /**
   * Request codes: these two and the commented ones below run from 10001 to 10008 with no repeats,
   * and none of them equals a result code.
   */
  public static final int START_NEWBOOK_ACTIVITY = 10001;

  public static final int START_NEW_DIARY_ACTIVITY = 10002;


  // 启动DeleteImageActivity
  public static final int START_DELETE_IMAGE_ACTIVITY = 10003;

  // 启动AddImageActivity
  public static final int START_ADD_IMAGE_ACTIVITY = 10004;

  // 启动AddMessageActivity
  public static final int START_ADD_MESSAGE_ACTIVITY = 10005;

  // 启动BookDesignActivity
  public static final int START_BOOK_DESIGN_ACTIVITY = 10006;

  // 启动BookDetailActivity
  public static final int START_BOOK_DETAIL_ACTIVITY = 10007;

  // 启动AddBookMessageActivity
  public static final int START_ADD_BOOK_MESSAGE_ACTIVITY = 10008;

  // 从NewBookActivity的结果
  public static final int RESULT_NEWBOOK_ACTIVITY = 20001;

  // 从BookDetailActivity的结果
  public static final int RESULT_BOOK_DETAIL_ACTIVITY = 20002;

  // 从BookCaseFragment的结果
  public static final int RESULT_BOOK_CASE_FRAGMENT = 20003;

  // 从AddBookMessageActivity的结果
  public static final int RESULT_ADD_BOOK_MESSAGE_ACTIVITY = 20004;

  // 从CouponsMessageActivity的结果
  public static final int RESULT_COUPONS_MESSAGE_ACTIVITY = 20005;

  // 从MonthContentActivity的结果
  public static final int RESULT_MONTH_CONTENT_ACTIVITY = 20006;

  // 从NewOrderForCouponsActivity的结果
  public static final int RESULT_NEW_ORDER_FOR_COUPONS_ACTIVITY = 20007;

  // 从NewOrderForAddressActivity的结果
  public static final int RESULT_NEW_ORDER_FOR_ADDRESS_ACTIVITY = 20008;

  // 订单数量的结果
  public static final int RESULT_NEW_ORDER_FOR_COUNTS = 20009;

  // 订单配送方式的结果
  public static final int RESULT_NEW_ORDER_FOR_SHIP = 20010;

  // 订单产品的结果
  public static final int RESULT_NEW_ORDER_FOR_PRODUCT = 20011;

  // 支付成功的结果
  public static final int RESULT_PAY_SUCCESS = 20012;

  // 显示活动
  public static final String SP_SHOW_ACTIVITY = "sp_show_activity";

  // 第一条消息标识
  public static final String SP_FIRST_MESSAGE_ID = "sp_first_message_id";

  // 分享给好友到微信
  public static final String WECHAT_SHARE = "wechat_share";

  // 非正式订单id
  public static final String SP_PAY_ORDER_ID = "sp_pay_id";

  // 支付来源
  public static final String SP_PAY_FROM_TYPE = "sp_pay_from_type";

  // 日记书
  public static final String BOOK_TYPE_DIARY = "diarybook";

  //微信书
  public static final String BOOK_TYPE_WECHAT = "wxbook";

  //微博书
  public static final String BOOK_TYPE_WEIBO = "wbbook";

  // 更多类型
  public static final String BOOK_TYPE_MORE = "more";


  public static final String BOOK_TYPE_MOMENT = "moment_book";

  // SP
  public static final String SP_AUTHORIZATION_TOKEN = "sp_authorization_token";

  // 登录手机
  public static final String SP_LOGIN_PHONE = "sp_user_phone";

  // 绑定手机号码
  public static final String SP_BIND_PHONE = "sp_bind_phone";

  // 绑定微信
  public static final String SP_BIND_WECHAT = "sp_bind_wechat";

  // 绑定手机号
  public static final String FLAG_BIND_PHONE_APP = "bind_phone";

  // 注册
  public static final String FLAG_REGISTER_APP = "flag_register_app";

  // 重设密码
  public static final String FLAG_RESET_PWD = "flag_reset_pwd";

  // 忘记密码
  public static final String FLAG_FORGET_PWD = "flag_forget_pwd";

  // 微信SDK
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";

  /**
   * WeChat's OAuth scope that asks for the user's profile info, not just a silent login.
   */
  public static final String WECHAT_SCOPE = "snsapi_userinfo";

  /**
   * Fixed state string. In WeChat's OAuth login, the state that is sent comes back unchanged with
   * the result, so a caller can compare the two.
   */
  public static final String WECHAT_STATE = "dratevo_android_client";

  // 分享到微信的描述
  public static final String SHARE_DES = "我的朋友圈内容做成书了，你的每一个点赞都能帮我抵扣1元哦，进来帮我点赞吧！";


  // FileProvider授权
  public static final String FILE_PROVIDER_AUTHORITY = "com.dratevo.xinshushu.fileprovider";

  // 一天
  public static final long ONE_DAY = 30003;

  // 封面
  public static final int FRAGMENT_COVER = 30001;

  // 风格
  public static final int FRAGMENT_STYLE = 30002;

  // 背景
  public static final int FRAGMENT_BACKGROUND = 30003;

}

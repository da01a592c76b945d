/*
 * Shows one book as a web page inside an embedded AgentWeb view and lets the user open its month
 * directory, edit a month, change the book's date or style, and start a purchase. initEventAndData
 * reads the launch bundle, asks the presenter for the year and month directory and for the book
 * info, reads the auth token, and then builds the web view. The presenter answers through show and
 * showBookInfo, which fill beanList and bookInfo. Those two fields and check_month decide what
 * most buttons and dialogs can do. Before each URL load the token cookie is synced for that URL,
 * and results from child screens change book_id or book_url and reload the page.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.BookDetailContract;
import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.app.ui.dialog.BuyBookDialog;
import com.dratevo.xinshu.app.ui.dialog.BuyBookIsFaileDialog;
import com.dratevo.xinshu.app.ui.dialog.OrderListDialog;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.BookListDateBean;
import com.dratevo.xinshu.model.bean.BookListDateMonthBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.model.http.other.IpastWebSetting;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.AndroidToJS;
import com.dratevo.xinshu.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Acts as the presenter's view, as the listener for a picked directory entry, and as the listener
 * for the buy dialog's button.
 */
public class BookDetailActivity extends BaseActivity<BookDetailPresenter>
        implements BookDetailContract.View, OrderListDialog.DirectoryItemClickListener, BuyBookDialog.BuyBookDialogClickListener {

    private static final String TAG = "BookDetailActivity";

    @BindView(R.id.webViewContainer)
    LinearLayout webViewContainer;
    @BindView(R.id.title)
    TextView title;

    /**
     * book_url is the page for the whole book and book_for_month_url is the page for one month.
     * check_month holds the selected month, either the last path segment of a month URL or a
     * yyyyMM string built from beanList.
     */
    private String userId, bookType, book_url, book_for_month_url, bookTitle, token, book_id, source_type_id, check_month;

    /**
     * Set only by the directory button, so that the next directory response opens the dialog.
     */
    private boolean isShowDateDialog = false;

    private ImplPreferencesHelper implPreferencesHelper;

    /**
     * Filled by showBookInfo and null until the first info response arrives. The date, style and
     * buy buttons do nothing while it is null.
     */
    private OrderBook bookInfo;

    private OrderListDialog directoryDialog;

    private BuyBookDialog buyBookDialog;

    private BuyBookIsFaileDialog buyBookIsFaileDialog;

    /**
     * Year entries parsed from the directory response and sorted. Null until the first response
     * arrives.
     */
    private List<BookListDateBean> beanList;

    /**
     * Packs the arguments into a nested Bundle under the "bundle" extra, with isNewBook as a
     * separate extra. getIntentContent reads them back with the same key strings, so the two
     * places must stay in step.
     */
    public static void start(Activity activity, String bookType, String bookTitle, String userId,
                             String book_url, String book_id, String source_type_id, boolean isNewBook) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookType", bookType);
        bundle.putString("bookTitle", bookTitle);
        bundle.putString("userId", userId);
        bundle.putString("source_type_id", source_type_id);
        bundle.putString("book_url", book_url);
        bundle.putString("book_id", book_id);
        intent.putExtra("isNewBook", isNewBook);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Fills the same keys from an OrderBook, builds the page URL through
     * StringUtils.getBookInfoWebUrl and always marks the launch as a new book, so the URL ends up
     * in book_url.
     */
    public static void startForOrderBook(Activity activity, OrderBook orderBook) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookType", orderBook.book_type);
        bundle.putString("bookTitle", orderBook.title);
        bundle.putString("userId", orderBook.getBookUserId());
        bundle.putString("source_type_id", orderBook.source_type_id);
        bundle.putString("book_url", StringUtils.getBookInfoWebUrl(activity, orderBook));
        bundle.putString("book_id", orderBook.id + "");
        intent.putExtra("isNewBook", true);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Same as start, but launched from a fragment for a result with request code 20002.
     * setResultActivity answers with result code 20003.
     */
    public static void startForFragment(Fragment fragment, String bookType, String bookTitle, String userId,
                                        String book_url, String book_id, String source_type_id, boolean isNewBook) {
        Intent intent = new Intent(fragment.getActivity(), BookDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bookType", bookType);
        bundle.putString("bookTitle", bookTitle);
        bundle.putString("userId", userId);
        bundle.putString("source_type_id", source_type_id);
        bundle.putString("book_url", book_url);
        bundle.putString("book_id", book_id);
        intent.putExtra("isNewBook", isNewBook);
        intent.putExtra("bundle", bundle);
        fragment.startActivityForResult(intent, 20002);
        fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initEventAndData() {
        getIntentContent(getIntent());
        // The diary book directory URL also carries source_type_id. Other book types pass only
        // userId and bookType.
        if (TextUtils.equals("diarybook", bookType)) {
            String bookDirectoryUrl = getString(R.string.diary_book_directory_url,
                    "https://bookhost.example", userId, bookType, source_type_id);
            mPresenter.getBookDirectory(bookDirectoryUrl);
        } else {
            String bookDirectoryUrl = getString(R.string.book_directory_url,
                    "https://bookhost.example", userId, bookType);
            mPresenter.getBookDirectory(bookDirectoryUrl);
        }
        // book_id must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        String bookInfoUrl = getString(R.string.book_info_url,
                "https://bookhost.example", Integer.valueOf(book_id));
        mPresenter.getBookInfo(bookInfoUrl, bookType, userId);
        // The helper is created here when none was set, so the token can always be read.
        if (implPreferencesHelper == null) {
            implPreferencesHelper = new ImplPreferencesHelper();
        }
        // The token must be read before initWebView, which builds the cookie from it.
        token = implPreferencesHelper.getAuthorization();
        initWebView();
    }

    /**
     * Runs at creation and again from onNewIntent, and overwrites the book identity fields each
     * time.
     */
    private void getIntentContent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        bookTitle = bundle.getString("bookTitle");
        bookType = bundle.getString("bookType");
        userId = bundle.getString("userId");
        source_type_id = bundle.getString("source_type_id");
        book_id = bundle.getString("book_id");
        // book_url is set only for a new book, otherwise the URL goes to book_for_month_url. On
        // first creation with isNewBook false, the web view starts on that URL too.
        if (intent.getBooleanExtra("isNewBook", false)) {
            book_url = bundle.getString("book_url");
            if (TextUtils.equals("diarybook", bookType)) {
                String bookDirectoryUrl = getString(R.string.diary_book_directory_url,
                        "https://bookhost.example", userId, bookType, source_type_id);
                mPresenter.getBookDirectory(bookDirectoryUrl);
            } else {
                String bookDirectoryUrl = getString(R.string.book_directory_url,
                        "https://bookhost.example", userId, bookType);
                mPresenter.getBookDirectory(bookDirectoryUrl);
            }
            String bookInfoUrl = getString(R.string.book_info_url,
                    "https://bookhost.example", Integer.valueOf(book_id));
            mPresenter.getBookInfo(bookInfoUrl, bookType, userId);
        } else {
            book_for_month_url = bundle.getString("book_url");
            // A book_url left by an earlier intent is kept. onNewIntent then loads
            // book_for_month_url directly.
            if (book_url == null) {
                book_url = book_for_month_url;
            }
        }
    }

    /**
     * Created in initWebView. The lifecycle callbacks and every later URL load use it, so they
     * rely on initEventAndData having run first.
     */
    private AgentWeb agentWeb;
    private String tokenCookie;

    /**
     * The token cookie is synced for book_url before the web view is built and loads it. Later
     * loads reuse tokenCookie, so it always carries the token read at creation.
     */
    private void initWebView() {
        // The leading dot in Domain sends the cookie to that host and its subdomains, and Path=/
        // covers every page on them.
        tokenCookie = "wxbook.token=" + token + ";Domain=.bookhost.example;Path=/";
        AgentWebConfig.syncCookie(book_url, tokenCookie);
        // Builds the view so it fills webViewContainer, uses the custom settings and the two
        // clients below, shows the given error layout when the main frame fails, and starts
        // loading book_url right away.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewContainer, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(book_url);
        // Exposes an AndroidToJS bound to this activity to page scripts under the name "wxs".
        agentWeb.getJsInterfaceHolder().addJavaObject("wxs", new AndroidToJS(this));
        Log.d(TAG, "initWebView: " + agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString());
    }

    /**
     * Returns an IpastWebSetting whose bindAgentWebSupport only keeps the AgentWeb instance in its
     * own field.
     */
    public AbsAgentWebSettings getSettings() {
        return new IpastWebSetting() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb webView) {
                this.mAgentWeb = webView;
            }
        };
    }

    /**
     * Apart from logging, only onLoadResource has an effect here: it keeps check_month in step
     * with the month page being shown.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {

        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (url != null) {
                // remember the month the page is currently showing
                if (url.contains("bookhost.example/api/book") && url.contains("/month/")) {
                    // The query is dropped first, then the path is split on "/" and the last
                    // segment is kept. For example, a resource path ending in /month/201805?x=1
                    // gives "201805".
                    String[] urls = url.split("\\?")[0].split("/");
                    check_month = urls[urls.length - 1];
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:");

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            Log.d(TAG, "onReceivedHttpError: ");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d(TAG, "onReceivedError: ");
        }

    };

    /**
     * Only logs progress and alerts, and otherwise keeps the default behaviour.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d(TAG, "onJsAlert:             " + url);
            return super.onJsAlert(view, url, message, result);
        }

    };

    @OnClick({R.id.iv_back, R.id.con_order_list, R.id.con_book_date, R.id.con_book_editor, R.id.con_book_style, R.id.con_book_bus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResultActivity();
                break;
            // The directory is fetched again on every press. The dialog opens later, in show,
            // because of the flag set below.
            case R.id.con_order_list:
                if (TextUtils.equals("diarybook", bookType)) {
                    String bookDirectoryUrl = getString(R.string.diary_book_directory_url,
                            "https://bookhost.example", userId, bookType, source_type_id);
                    mPresenter.getBookDirectory(bookDirectoryUrl);
                } else {
                    String bookDirectoryUrl = getString(R.string.book_directory_url,
                            "https://bookhost.example", userId, bookType);
                    mPresenter.getBookDirectory(bookDirectoryUrl);
                }
                // Setting the flag after issuing the request is enough, because the response
                // arrives later through show.
                isShowDateDialog = true;
                break;
            case R.id.con_book_date:
                if (bookInfo != null) {
                    ChangeBookContentTimeActivity.startForResult(this, bookInfo);
                }
                break;
            // Opens the month editor for the current month, or for the first month with content.
            // Nothing happens until the directory has loaded.
            case R.id.con_book_editor:
                goBookMonthContentActivity(getBookCheckMonth(), "");
                break;
            case R.id.con_book_style:
                if (bookInfo != null) {
                    BookDesignActivity.startResult(this, bookInfo, 0);
                }
                break;
            case R.id.con_book_bus:
                if (bookInfo == null) {
                    break;
                }
                // Books with 40 or more pages get the buy dialog. A 39-page book gets the failure
                // dialog instead.
                if (bookInfo.pages >= 40) {
                    showBuyBookDialog();
                } else {
                    showBuyBookFailDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-empty beanList and a month that getBookCheckMonth can resolve. An empty month
     * argument falls back to that month, which may be picked and stored during the check.
     */
    public void goBookMonthContentActivity(String month, String type) {
        if (beanList != null && !beanList.isEmpty() && !TextUtils.isEmpty(getBookCheckMonth())) {
            BookMonthContentActivity.startActivityResult(this, TextUtils.isEmpty(month) ? getBookCheckMonth() : month,
                    bookInfo, false, type);
        }
    }

    /**
     * Both the back arrow and the back key end here, so a caller that used startForFragment always
     * gets 20003.
     */
    private void setResultActivity() {
        Intent intent = new Intent();
        setResult(20003, intent);
        finish();
    }

    /**
     * Rereads the bundle and reloads the page without rebuilding the web view, reusing the cookie
     * built at creation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        getIntentContent(intent);
        // isNewBook decides between the whole-book page and the month page.
        if (intent.getBooleanExtra("isNewBook", false)) {
            AgentWebConfig.syncCookie(book_url, tokenCookie);
            agentWeb.getUrlLoader().loadUrl(book_url);
        } else {
            AgentWebConfig.syncCookie(book_for_month_url, tokenCookie);
            agentWeb.getUrlLoader().loadUrl(book_for_month_url);
        }
    }

    // Falls back to the first month with content, formatted as yyyyMM.
    private String getBookCheckMonth() {
        // A stored month takes priority. Otherwise the scan walks the years in beanList order and
        // their months in list order, and takes the first month whose value is above zero.
        if (TextUtils.isEmpty(check_month)) {
            for (int i = 0; beanList != null && i < beanList.size(); i++) {
                for (int j = 0; j < beanList.get(i).months.size(); j++) {
                    if (Integer.valueOf(beanList.get(i).months.get(j).months) > 0) {
                        StringBuffer s = new StringBuffer();
                        s.append(beanList.get(i).year);
                        // For example, year "2018" with month "5" gives "201805", and with month
                        // "11" gives "201811".
                        String monString = beanList.get(i).months.get(j).months.replace("-", "");
                        if (monString.length() == 1) {
                            s.append("0");
                            s.append(monString);
                        } else {
                            s.append(monString);
                        }
                        // The result is cached in check_month, so later calls return it without
                        // scanning.
                        check_month = s.toString();
                        return check_month;
                    }
                }
            }
            // Empty when beanList is null or has no month above zero. Callers treat empty as no
            // month available.
            return "";
        }

        return check_month;
    }

    /**
     * Always refreshes beanList, but shows the dialog only after the directory button set
     * isShowDateDialog. The flag is cleared once the dialog is shown, so later directory responses
     * only refresh the list.
     */
    @Override
    public void show(JsonObject jsonObject) {
        Log.d(TAG, "show: " + jsonObject);
        beanList = json2Bean(jsonObject);
        if (isShowDateDialog && beanList != null && !beanList.isEmpty()) {
            isShowDateDialog = false;
            // The dialog is created once and reused. Later openings only replace its list.
            if (directoryDialog == null) {
                directoryDialog = new OrderListDialog(this, R.style.NormalDialogStyle, beanList, this);
            } else {
                directoryDialog.setBeanList(beanList);
            }
            if (!directoryDialog.isShowing()) {
                directoryDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 carries a new book_id, and both the page and the book info are reloaded for it.
        if (resultCode == 10002) {
            book_id = data.getStringExtra("book_id");
            bookInfo.id = Integer.valueOf(book_id);
            book_url = StringUtils.getBookInfoWebUrl(this, bookInfo);
            AgentWebConfig.syncCookie(book_url, tokenCookie);
            agentWeb.getUrlLoader().loadUrl(book_url);
            String bookInfoUrl = getString(R.string.book_info_url,
                    "https://bookhost.example", bookInfo.id);
            mPresenter.getBookInfo(bookInfoUrl, bookInfo.book_type, bookInfo.getBookUserId());
        } else if (resultCode == 20002) {
            if (bookInfo != null && !bookInfo.equals(data.getParcelableExtra("orderBook"))) {
                bookInfo = data.getParcelableExtra("orderBook");
                showBookInfo(bookInfo);
                book_id = bookInfo.id + "";
                book_url = StringUtils.getBookInfoWebUrl(this, bookInfo);
                AgentWebConfig.syncCookie(book_url, tokenCookie);
                agentWeb.getUrlLoader().loadUrl(book_url);
            }
        } else if (resultCode == Constants.RESULT_ADD_BOOK_MESSAGE_ACTIVITY) {
            agentWeb.getUrlLoader().reload();
            String book_id = data.getStringExtra("book_id");
            if (!TextUtils.isEmpty(book_id)) {
                this.book_id = book_id;
                String bookInfoUrl = getString(R.string.book_info_url,
                        "https://bookhost.example", Integer.valueOf(this.book_id));
                mPresenter.getBookInfo(bookInfoUrl, bookType, userId);
            }

        } else if (resultCode == Constants.RESULT_MONTH_CONTENT_ACTIVITY) {
            book_url = data.getStringExtra("url");
            AgentWebConfig.syncCookie(book_url, tokenCookie);
            agentWeb.getUrlLoader().loadUrl(book_url);
        }
    }

    /**
     * While the server flags the book as needing republish or upgrade, each response triggers
     * another info request. The requests repeat until both flags are false.
     */
    @Override
    public void showBookInfo(OrderBook orderBook) {
        bookInfo = orderBook;
        // The title text is built from the book's title and its page count.
        title.setText(getString(R.string.book_title_tip, bookInfo.title, bookInfo.pages + ""));
        if (orderBook.need_republish || orderBook.need_upgrade) {
            Log.d(TAG, "showBookInfo: repeat");
            String bookInfoUrl = getString(R.string.book_info_url,
                    "https://bookhost.example", bookInfo.id);
            mPresenter.getBookInfo(bookInfoUrl, orderBook.book_type, orderBook.getBookUserId());
        }
    }

    public OrderBook getBookInfo() {
        return bookInfo;
    }

    /**
     * Expects an object keyed by year, each with a "months" array of numeric strings, and marks a
     * month as checked when its number is above zero. For example, {"2018":{"months":["0","3"]}}
     * gives one entry for 2018 with "0" unchecked and "3" checked. A year without a months array
     * gets an empty list.
     */
    private ArrayList<BookListDateBean> json2Bean(JsonObject jsonObject) {
        Set<String> set = jsonObject.keySet();
        ArrayList<BookListDateBean> lists = new ArrayList<>();
        for (String year : set) {
            Log.d(TAG, "json2Bean: " + year);
            BookListDateBean mBean = new BookListDateBean();
            mBean.year = year;
            JsonObject asJsonObject = jsonObject.getAsJsonObject(year);
            JsonArray months = asJsonObject.getAsJsonArray("months");
            List<BookListDateMonthBean> list = new ArrayList<>();
            if (months != null) {
                for (int i = 0; i < months.size(); i++) {
                    // Integer.valueOf below throws on an entry that is not a number.
                    String checked = months.get(i).getAsString();
                    BookListDateMonthBean monthBean = new BookListDateMonthBean();
                    monthBean.months = checked;
                    monthBean.checked = Integer.valueOf(checked) > 0;
                    list.add(monthBean);
                }
            }
            mBean.months = list;
            lists.add(mBean);
        }
        // The order comes from BookListDateBean's own compareTo, not from the key order of the
        // JSON.
        Collections.sort(lists);
        return lists;
    }

    /**
     * Called back by the buy dialog with the book to order.
     */
    @Override
    public void buy(OrderBook orderBook) {
        NewOrderActivity.start(this, orderBook);
    }

    /**
     * The dialog is built once. Later calls pass it the current bookInfo, which may have changed
     * since it was built.
     */
    private void showBuyBookDialog() {
        if (buyBookDialog == null) {
            buyBookDialog = new BuyBookDialog(this, R.style.NormalDialogStyle, bookInfo);
            buyBookDialog.setListener(this);
        } else {
            buyBookDialog.setOrderBook(bookInfo);
        }
        if (!buyBookDialog.isShowing()) {
            buyBookDialog.show();
        }
    }

    private void showBuyBookFailDialog() {
        if (buyBookIsFaileDialog == null) {
            buyBookIsFaileDialog = new BuyBookIsFaileDialog(this, R.style.NormalDialogStyle);
        }
        if (!buyBookIsFaileDialog.isShowing()) {
            buyBookIsFaileDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips the web view's page history and the default finish, and leaves
        // through setResultActivity so the caller still gets 20003.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResultActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the picked month from the directory dialog and stores it as check_month, so the
     * editor button opens that month, then loads that month's page. Building the book code uses
     * bookInfo.
     */
    @Override
    public void directoryItemClick(String date) {
        check_month = date;
        String bookCode = StringUtils.getBookMessage(bookInfo);
        book_for_month_url = getString(R.string.book_look_for_month_url,
                "https://bookhost.example", bookCode, date);
        AgentWebConfig.syncCookie(book_for_month_url, tokenCookie);
        agentWeb.getUrlLoader().loadUrl(book_for_month_url);
        if (directoryDialog != null && directoryDialog.isShowing()) {
            directoryDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause runs.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the activity's own onResume runs.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the activity's own onDestroy runs.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * The remaining contract callbacks have no effect on this screen.
     */
    @Override
    public void showMonthContent(BookForMonthListBean monthListBean) {

    }

    @Override
    public void showResponsBean(ResponsBean responsBean) {

    }

    @Override
    public void showBCTR(ChangeBookContentTimeRespons respons) {

    }

    @Override
    public void showImageData(List<UpLoadImageBean> list) {

    }

    @Override
    public void showRecommendBean(RecommendBean recommendBean) {

    }

    @Override
    public void showDeleteOrBackRespons(AddMessageResponMan responsBean, int type) {

    }

}

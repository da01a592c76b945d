/*
 * Shows a web page inside an AgentWeb view, with the URL and title passed as Intent extras by one
 * of three static launchers. initEventAndData reads the extras and the stored authorization token,
 * sets the title, then initWebView syncs the token into a cookie for the link before loading it.
 * Pause, resume, destroy and key events are forwarded to AgentWeb, and long-pressing an image
 * opens a SavePicDialog for that image's URL. agentWeb is created only in initEventAndData, so the
 * lifecycle and key overrides rely on that having run first.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.ui.dialog.SavePicDialog;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.http.other.IpastWebSetting;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity implements View.OnLongClickListener {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.webViewContainer)
    LinearLayout webViewContainer;

    private static final String TAG = "WebViewActivity";
    private AgentWeb agentWeb;
    private String link;
    private String title;
    private SavePicDialog savePicDialog;
    /**
     * Token read from preferences and sent to the page as the value of a cookie.
     */
    private String token;
    private ImplPreferencesHelper implPreferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.web_view_activity;
    }

    @Override
    protected void initInject() {

    }

    /**
     * Uri.parse throws a NullPointerException on a null link, so every launcher needs a non-null
     * URL.
     */
    public static void openForActivity(Activity mContext, String link, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.setData(Uri.parse(link));
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * Same as openForActivity but accepts any Context; starting an activity from a non-Activity
     * Context without FLAG_ACTIVITY_NEW_TASK fails, so such callers should use opens.
     */
    public static void open(Context mContext, String link, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.setData(Uri.parse(link));
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the page can be opened from a Service or application Context.
     */
    public static void opens(Context mContext, String link, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.setData(Uri.parse(link));
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // The URL is read from the "link" extra, not from the Intent data set by the launchers.
        link = getIntent().getStringExtra("link");

        title = getIntent().getStringExtra("title");

        // The preferences helper is created on first use so the token can be read before the web
        // view is built.
        if (implPreferencesHelper == null) {
            implPreferencesHelper = new ImplPreferencesHelper();
        }
        token = implPreferencesHelper.getAuthorization();
        Log.d(TAG, "initEventAndData: " + link);

        setWebViewTitle(title);
        initWebView();

    }

    /**
     * The cookie is synced before go(link) so the first request for the page already carries it; a
     * null token is written as the text "null".
     */
    private void initWebView() {
        // Hand the stored login token to the page as a cookie
        String cookieString = "wxbook.token=" + token + ";Domain=.bookshop.example;Path=/";
        AgentWebConfig.syncCookie(link, cookieString);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(link);
        // The listener is registered on the inner WebView itself, so onLongClick receives that
        // WebView as its argument.
        agentWeb.getWebCreator().getWebView().setOnLongClickListener(this);

        Log.d(TAG, "initWebView: " + agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString());
    }

    /**
     * Returns a new IpastWebSetting subclass; AgentWeb passes itself to bindAgentWebSupport, which
     * keeps it in the instance field.
     */
    public AbsAgentWebSettings getSettings() {
        return new IpastWebSetting() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

        };

    }


    /**
     * Logs load errors and page starts and otherwise keeps the default WebView behaviour.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d(TAG, "onReceivedError: ");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On Lollipop and later the request is routed to the string overload, which returns
            // false, so the WebView loads every URL itself instead of the app handling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return shouldOverrideUrlLoading(view, request.getUrl() + "");
            }
            return false;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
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
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.d(TAG, "onReceivedHttpError: ");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d(TAG, "onReceivedError: ");
        }
    };


    /**
     * Only logs progress and passes received titles on to the default behaviour; the header title
     * comes solely from the Intent.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);


        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    /**
     * A null or empty title leaves the header with its layout text.
     */
    protected void setWebViewTitle(String webTitle) {
        if (!TextUtils.isEmpty(webTitle)) {
            tv_title.setText(webTitle);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onClose();
    }

    public void onClose() {
        finish();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity itself pauses.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; if it consumes it, for example a back press while the page
        // has history, the activity does not handle it or finish.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AgentWeb is torn down after the activity's own onDestroy runs.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onLongClick(View v) {
        WebView mWebView = (WebView) v;
        // A null view gives UNKNOWN_TYPE, which matches no image type, so the method returns
        // false.
        int hitType = mWebView == null ? WebView.HitTestResult.UNKNOWN_TYPE : mWebView.getHitTestResult().getType();
        if (hitType == WebView.HitTestResult.IMAGE_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            Log.d(TAG, "onLongClick: " + mWebView.getHitTestResult().getExtra());
            // One dialog is created and reused; later long presses only update its URL, and it is
            // shown only if it is not already visible.
            if (savePicDialog == null) {
                savePicDialog = new SavePicDialog(this, R.style.NormalDialogStyle, mWebView.getHitTestResult().getExtra());
            } else {
                savePicDialog.setUrl(mWebView.getHitTestResult().getExtra());
            }
            if (!savePicDialog.isShowing()) {
                savePicDialog.show();
            }
            // Returning true consumes image long presses; other content falls through with false
            // to the default handling.
            return true;
        }

        return false;
    }
}

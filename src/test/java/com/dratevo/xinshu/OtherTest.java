/*
 * Drives the app's screens under Robolectric against the test server and checks what each one
 * opens or shows: message rows, the cashback card, the help web page, the Mine tab's links, the
 * message badge and push notifications. Each test first signs in a numbered phone account and
 * builds a HomeActivity. It then reaches later screens by clicking views and taking the next
 * started activity from the base class's next helper. The private helpers switch tabs, lay out and
 * click RecyclerView rows, read drawable resource ids, send back presses and upload pictures to
 * the server.
 */
package com.dratevo.xinshu;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevo.xinshu.app.ui.activity.CallBackDetailActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.MyOrderActivity;
import com.dratevo.xinshu.app.ui.activity.NewMessageActivity;
import com.dratevo.xinshu.app.ui.activity.TipEmptyActivity;
import com.dratevo.xinshu.app.ui.activity.WebViewActivity;
import com.dratevo.xinshu.app.ui.fragment.MineFragment;
import com.dratevo.xinshu.app.ui.fragment.OpenFragment;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.google.gson.JsonParser;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherTest extends AppTestCase {

    /**
     * Switches tabs by clicking the tab view, then returns the activity's fragment of the
     * requested type as found by the base class's fragment helper.
     */
    private static <T extends Fragment> T tab(HomeActivity home, int tabId, Class<T> type) {
        home.findViewById(tabId).performClick();
        return fragment(home, type);
    }

    private static void clickItem(RecyclerView rv, int position) {
        // A RecyclerView outside a window has no rows laid out, so
        // findViewHolderForAdapterPosition would return null and the click would throw. Measuring
        // and laying it out exactly at 1080×4000 px first binds holders for the rows that fit. A
        // position below that height still yields null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String startedName() {
        // Takes the next started-activity intent from the shadow application and returns its
        // component class name. Each call consumes one intent, and the screen itself is never
        // built.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static int badge(ImageView banner) {
        // Gives the resource id the ImageView's current drawable was created from, so tests
        // compare R.mipmap ids instead of bitmaps.
        return shadowOf(banner.getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView messageList(NewMessageActivity messages) {
        final RecyclerView rv = messages.findViewById(R.id.all_recommend);
        // Waits for at least three rows, the number of messages the tests below rely on.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        return rv;
    }

    @Test
    public void messagesOpenTheirTargets() {
        signIn("13800001001", "secret1", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(home, R.id.tv_tab_mine, MineFragment.class).getView().findViewById(R.id.banner_message).performClick();
        NewMessageActivity messages = next(NewMessageActivity.class);
        RecyclerView rv = messageList(messages);
        // newest first; the iOS-only message is not asked for
        assertTrue(visibleTexts(messages).containsAll(Arrays.asList("订单提醒", "春季活动", "欢迎来到心书")));
        assertFalse(visibleTexts(messages).contains("iOS 更新"));
        // Row 1 must be the spring activity, opening a WebViewActivity whose "link" extra is its
        // url. Row 0, the order reminder, is checked only by the class it asks to start.
        clickItem(rv, 1);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("https://bookshop.example/activity/spring", web.getIntent().getStringExtra("link"));
        clickItem(rv, 0);
        assertEquals(MyOrderActivity.class.getName(), startedName());
    }

    @Test
    public void cashbackCardOpensItsDetail() {
        signIn("13800001002", "secret1", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waiting for three rows ensures row 2, the card clicked below, is bound before clickItem
        // lays the list out.
        final RecyclerView rv = tab(home, R.id.tv_tab_open, OpenFragment.class).getView().findViewById(R.id.view_main);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        clickItem(rv, 2);
        CallBackDetailActivity detail = next(CallBackDetailActivity.class);
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("我的朋友圈书", "小林", "书做得很精美，晒图返现！")));
        RecyclerView pictures = detail.findViewById(R.id.recyclerView);
        // The detail's picture list must hold exactly two pictures for this card.
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    @Test
    public void webPageShowsWithTokenAndSavesALongPressedPicture() throws Exception {
        // The returned token must later appear in the page's cookie.
        String token = signIn("13800001003", "secret1", true);
        String link = "https://bookshop.example/help";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebViewActivity.openForActivity(home, link, "帮助");
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("帮助", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The WebView is read as the container's first child rather than by id.
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.webViewContainer)).getChildAt(0);
        ShadowWebView page = shadowOf(webView);
        assertEquals(link, page.getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(link);
        // On failure the message shows the cookie and the token side by side. The cookie for the
        // link must carry wxbook.token=<token>.
        assertTrue(cookie + " / " + token, cookie.contains("wxbook.token=" + token));

        // a long press on a picture, plain or in a link, saves it into the pictures folder
        byte[] png = read(web.getResources().openRawResource(R.mipmap.about_app_message));
        // Both hit results point at a url from upload, so the long-press handler fetches a real
        // picture. Each long press must report that it was consumed.
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, upload(png)));
        assertTrue(page.getOnLongClickListener().onLongClick(webView));
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, upload(png)));
        assertTrue(page.getOnLongClickListener().onLongClick(webView));
        // Only the latest dialog's button is clicked, so two long presses lead to one save, and
        // exactly one file is expected.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go).performClick();
        waitForToast("图片已保存到相册");
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        // The saved file must match the uploaded png byte for byte.
        assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));

        // back goes back in the page first, then leaves
        page.pushEntryToHistory(link);
        page.pushEntryToHistory(link + "/more");
        back(web);
        assertFalse(webView.canGoBack());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void customerServiceAndAboutUsOpenFromMine() {
        signIn("13800001004", "secret1", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View mine = tab(home, R.id.tv_tab_mine, MineFragment.class).getView();
        // Waits for the profile name so the Mine tab's data is loaded before its rows are clicked.
        waitFor(() -> "心书用户1004".equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));
        // rl_three opens customer service. Both the user id and the source url's uid and source
        // parameters carry the phone number, and the source title is the tab name.
        mine.findViewById(R.id.rl_three).performClick();
        assertEquals("13800001004", Unicorn.getUserInfo().userId);
        assertEquals("https://bookshop.example/helpdesk/ask?uid=13800001004&source=13800001004", Unicorn.getLastSource().uri);
        assertEquals("我的", Unicorn.getLastSource().title);
        // Runs the main-looper tasks still pending from the customer-service click before the next
        // click.
        ShadowLooper.idleMainLooper();

        mine.findViewById(R.id.rl_one).performClick();
        TipEmptyActivity about = next(TipEmptyActivity.class);
        assertTrue(visibleTexts(about).contains("关于我们"));
        // The about screen's image must be the same mipmap the web test uploads.
        assertEquals(R.mipmap.about_app_message, badge((ImageView) about.findViewById(R.id.iv_image)));
    }

    @Test
    public void badgeLightsForANewMessageAndGoesOffAfterReading() {
        signIn("13800001005", "secret1", true);
        // Seeding the stored first message id with "m2" before Home starts is what the wait below
        // expects to turn the badge to icon_xiaoxi_sel.
        new ImplPreferencesHelper().setFirstMessageId("m2");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final ImageView banner = tab(controller.get(), R.id.tv_tab_mine, MineFragment.class).getView().findViewById(R.id.banner_message);
        waitFor(() -> badge(banner) == R.mipmap.icon_xiaoxi_sel);

        banner.performClick();
        // Home is paused while the message list opens and loads, then resumed. The drawable
        // captured before resume lets the wait detect the swap, after which the badge must show
        // icon_xiaoxi_nor.
        controller.pause();
        messageList(next(NewMessageActivity.class));
        final Object read = banner.getDrawable();
        controller.resume();
        waitFor(() -> banner.getDrawable() != read);
        assertEquals(R.mipmap.icon_xiaoxi_nor, badge(banner));
    }

    @Test
    public void pushNotificationOpensItsTarget() {
        signIn("13800001006", "secret1", true);
        Object[][] pushes = {
                {"{\"target_url\":\"https://bookshop.example/activity/spring\"}", WebViewActivity.class},
                {"{\"target_url\":\"app://orders\"}", MyOrderActivity.class},
                {"{\"target_url\":\"\"}", NewMessageActivity.class},
                {"not json", HomeActivity.class}};
        for (Object[] push : pushes) {
            // The action, category and extras follow a JPush notification-opened broadcast, with
            // the payload under cn.jpush.android.EXTRA.
            Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .addCategory("com.dratevo.xinshu")
                    .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "春季活动")
                    .putExtra("cn.jpush.android.EXTRA", (String) push[0]);
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
            // Idling the main looper delivers the broadcast before next looks for the started
            // screen.
            ShadowLooper.idleMainLooper();
            @SuppressWarnings("unchecked")
            Activity screen = next((Class<? extends Activity>) push[1]);
            // The started screen must stay open.
            assertFalse(screen.isFinishing());
        }
    }

    private static void back(Activity activity) {
        // Sends both key-down and key-up because Activity handles back on the key-up of a back
        // press it saw go down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1. The stream is not closed here.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Puts a picture on the server stand-in, as the app's uploads do, and returns its served url.
     */
    private static String upload(byte[] png) throws Exception {
        // Posts a hand-built multipart body with boundary "xb" and one file part named imgfile to
        // the server's upload path.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "upload/image/?detail=1").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xb");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--xb\r\nContent-Disposition: form-data; name=\"imgfile\"; filename=\"a.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            out.write(png);
            out.write("\r\n--xb--\r\n".getBytes("UTF-8"));
        }
        // The response must be a JSON object, and its "url" string is returned.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().get("url").getAsString();
    }
}

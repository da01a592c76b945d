/*
 * Robolectric tests cover ordering, paying and the money screens against the test server. Each
 * test signs in, then sets up server state either through call() with the token or through server
 * helpers such as setBalance, shipOrder and confirmPayment. It then drives activities by clicks,
 * follows started screens with next() and hands results back with reply(). Alipay's next answer is
 * set with PayTask.answerNextWith, and WeChat's answer is given by calling
 * WXPayEntryActivity.onResp with a PayResp. The shared helpers wait on text or list sizes, because
 * screen data arrives only after server replies.
 */
package com.dratevo.xinshu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.app.ui.activity.CouponsShowActivity;
import com.dratevo.xinshu.app.ui.activity.EditAddressActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.MyBalanceActivity;
import com.dratevo.xinshu.app.ui.activity.MyFansActivity;
import com.dratevo.xinshu.app.ui.activity.MyFansOrderActivity;
import com.dratevo.xinshu.app.ui.activity.MyOrderActivity;
import com.dratevo.xinshu.app.ui.activity.NewOrderActivity;
import com.dratevo.xinshu.app.ui.activity.PaySucessActivity;
import com.dratevo.xinshu.app.ui.activity.SpokesManActivity;
import com.dratevo.xinshu.app.ui.activity.UpBalanceActivity;
import com.dratevo.xinshu.app.ui.activity.VipShowActivity;
import com.dratevo.xinshu.app.ui.fragment.MineFragment;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and money: ordering a book and paying it, my orders, payment results, top-up, balance,
 * coupons, VIP, spokesman and fans.
 */
public class MoneyTest extends AppTestCase {

    /**
     * Searches below the given view, so buttons inside rows and dialogs can be tapped. A missing
     * id throws a NullPointerException.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    private static void click(Activity activity, int id) {
        // Searching from the decor view finds ids anywhere in the activity's window.
        click(activity.getWindow().getDecorView(), id);
    }

    /** Submits once the price for the current choices has come back. */
    private static void submit(NewOrderActivity order) {
        // Each try clears the toasts and taps submit. The loop ends once the latest toast is
        // anything but the price-pending message, including no toast at all (null). The toast from
        // the real submission stays for the caller to read, as balanceTooSmallMakesNoOrder does.
        waitFor(() -> {
            ShadowToast.reset();
            click(order, R.id.tv_submit);
            return !"正在计算价格，请稍候".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Asks the server stand-in directly, as another device of the user would; body is lenient JSON. */
    private static JsonObject call(String token, String method, String path, String body) throws Exception {
        // getInputStream throws an IOException on an error status, so a rejected request fails the
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Parsing the lenient body and writing toString() re-serialises it as strict JSON. For
            // example, {card_id:1,pay_type:alipay_app} is sent as
            // {"card_id":1,"pay_type":"alipay_app"}.
            c.getOutputStream().write(new JsonParser().parse(body).toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The user's WeChat book as the shelf lists it. */
    private static OrderBook wechatBook(String token) throws Exception {
        JsonObject books = call(token, "GET", "api/book/books?book_type=wxbook", null);
        // Takes the first entry of data and maps it to OrderBook with Gson.
        return new Gson().fromJson(books.getAsJsonArray("data").get(0), OrderBook.class);
    }

    /** An order of one copy made on another device; returns its id. */
    private static long placeOrder(String token, OrderBook book, String payType) throws Exception {
        // The phone is single-quoted so lenient parsing keeps it a string rather than a number.
        // The new order's id is read from data.id.
        return call(token, "POST", "api/order/orders", "{book_id:" + book.id + ",book_type:wxbook,pay_type:" + payType
                + ",consignee:王小明,phone:'13912345678',addr:北京市朝阳区}").getAsJsonObject("data").get("id").getAsLong();
    }

    /** Lays the list out tall enough to bind every row and returns the row at this position. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080×20000 spec lets short lists bind every row without scrolling. A position
        // that does not fit has no holder, and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int size(RecyclerView list) {
        // Returns -1 until an adapter is set, so waits on size(list) == n do not throw while a
        // screen is still loading.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The Mine tab of the home screen, once the user's grade has come. */
    private static View mine() {
        // A fresh HomeActivity is started each time and picked up with next(). tv_buy ending in
        // the discount character marks the grade as loaded.
        HomeActivity.start(RuntimeEnvironment.getApplication());
        HomeActivity home = next(HomeActivity.class);
        home.findViewById(R.id.tv_tab_mine).performClick();
        View tab = fragment(home, MineFragment.class).getView();
        waitFor(() -> text(tab, R.id.tv_buy).endsWith("折"));
        return tab;
    }

    /**
     * Signs in with this balance, opens the WeChat book's order as the shelf's buy dialog does and
     * fills in the address.
     */
    private NewOrderActivity order(String phone, double balance) throws Exception {
        OrderBook book = wechatBook(signIn(phone, "secret1", true));
        // The balance is set after signing in. The order screen is opened from a bare Activity,
        // and the wait covers both the price and the available-balance line before the address is
        // touched.
        server.setBalance(phone, balance);
        assertTrue(book.pages >= 40);
        NewOrderActivity.start(open(Activity.class), book);
        NewOrderActivity order = next(NewOrderActivity.class);
        waitFor(() -> text(order, R.id.tv_paid_money).length() > 0 && text(order, R.id.tv_balance).contains("可用"));
        click(order, R.id.con_address);
        EditAddressActivity edit = next(EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edit_consignee)).setText("王小明");
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.edit_address)).setText("北京市朝阳区幸福路1号");
        click(edit, R.id.tv_save);
        reply(order, edit);
        assertEquals("北京市朝阳区幸福路1号", text(order, R.id.tv_address));
        return order;
    }

    /** The id of the order that the payment result screen about to open checks. */
    private static long paying() {
        // peekNextStartedActivity leaves the intent queued, so paidScreen's next() still finds it.
        // The orderStr extra holds the order id as a decimal string.
        return Long.parseLong(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("orderStr"));
    }

    private static void paidScreen() {
        PaySucessActivity paid = next(PaySucessActivity.class);
        waitFor(() -> "支付成功".equals(text(paid, R.id.tv_pay_status)));
        // Prints the screen's visible texts to standard output as a trace of the result.
        System.out.println("Screen: PaySucess " + visibleTexts(paid));
    }

    private static int checkIcon(Activity coupons) {
        // The resource id the check icon's drawable was created from, compared against R.mipmap
        // ids.
        return shadowOf(((ImageView) coupons.findViewById(R.id.iv_invoice_check)).getDrawable()).getCreatedFromResId();
    }

    /** A paid answer that a failed test left unused does not reach the next test. */
    @After
    public void forgetAlipayAnswer() {
        PayTask.answerNextWith(null);
    }

    @Test
    public void ordersBookAndPaysWithBalance() throws Exception {
        NewOrderActivity order = order("13900000001", 500);
        click(order, R.id.tv_add);
        waitFor(() -> "2".equals(text(order, R.id.tv_count)));
        click(order, R.id.rl_pay_balance);
        submit(order);
        waitFor(order::isFinishing);
        paidScreen();
        // Two copies at 38.4 each: 500 − 76.8 = 423.2. The 0.001 delta absorbs double rounding.
        assertEquals(500 - 2 * 38.4, server.balanceOf("13900000001"), 0.001);
    }

    @Test
    public void wechatMissingAndAlipayUnpaidLeaveOrdersUnpaidThenAlipayPaid() throws Exception {
        NewOrderActivity order = order("13900000002", 0);
        // With no method chosen, this first submit goes to WeChat and fails on the missing client.
        submit(order);
        waitForToast("您还未安装微信客户端");
        click(order, R.id.rl_pay_bao);
        submit(order);
        waitForToast("支付失败");
        // Splitting the orders JSON on the marker gives one more piece than there are matches, so
        // two unpaid orders yield three pieces.
        assertEquals(2, server.ordersOf("13900000002").split("\"paid\":false").length - 1);
        PayTask.answerNextWith("9000");
        submit(order);
        waitFor(order::isFinishing);
        // Alipay's payment notice reaches the server before Alipay answers the app
        assertTrue(server.confirmPayment(paying()));
        paidScreen();
        assertEquals(1, server.ordersOf("13900000002").split("\"paid\":true").length - 1);
    }

    @Test
    public void myOrdersDeleteTrackReadAndPay() throws Exception {
        String token = signIn("13900000004", "secret1", true);
        OrderBook book = wechatBook(token);
        server.setBalance("13900000004", 100);
        // The shipped order is placed and paid through the API, then marked shipped. Two unpaid
        // orders follow, so three orders in all.
        long shipped = placeOrder(token, book, "balance");
        call(token, "POST", "api/order/pay/" + shipped + "/balance", null);
        assertTrue(server.shipOrder(shipped, "顺丰速运", "SF100"));
        placeOrder(token, book, "wxpay_app");
        placeOrder(token, book, "balance");
        // Holding the server's monitor keeps user info from loading, so tapping the order list
        // only toasts.
        synchronized (server) { // the server answers nothing yet, so the tab has no user info
            HomeActivity.start(RuntimeEnvironment.getApplication());
            HomeActivity early = next(HomeActivity.class);
            early.findViewById(R.id.tv_tab_mine).performClick();
            click(fragment(early, MineFragment.class).getView(), R.id.tv_list);
            assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        }
        click(mine(), R.id.tv_list);
        MyOrderActivity orders = next(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.view_main);
        waitFor(() -> size(list) == 3);
        // only an unpaid order can be deleted
        row(list, 2).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.con_order_delete).getVisibility());
        detail.dismiss();
        row(list, 1).performClick();
        detail.findViewById(R.id.con_order_delete).performClick();
        waitFor(() -> size(list) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new JsonParser().parse(server.ordersOf("13900000004")).getAsJsonArray().size());
        click(row(list, 1), R.id.tv_ok);
        // The tracking link carries the courier name and number URL-encoded. The read link is
        // built from StringUtils.getBookMessage(book).
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://ship.example/track?company=%E9%A1%BA%E4%B8%B0%E9%80%9F%E8%BF%90&no=SF100", web.getStringExtra("link"));
        click(row(list, 1), R.id.tv_buy);
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://bookstore.example/book/read?code=" + StringUtils.getBookMessage(book), web.getStringExtra("link"));
        click(row(list, 0), R.id.tv_ok);
        waitFor(orders::isFinishing);
        paidScreen();
        // The balance pays for the shipped order's copy and this one: 100 − 2 × 38.4 = 23.2.
        assertEquals(100 - 2 * 38.4, server.balanceOf("13900000004"), 0.001);
    }

    @Test
    public void topsUpWithCardInWechatThenCustomThousandInAlipay() throws Exception {
        signIn("13900000005", "secret1", true);
        click(mine(), R.id.rl_balance);
        MyBalanceActivity balance = next(MyBalanceActivity.class);
        waitFor(() -> "0.0".equals(text(balance, R.id.tv_number)));
        click(balance, R.id.tv_top_up_button);
        UpBalanceActivity up = next(UpBalanceActivity.class);
        RecyclerView cards = up.findViewById(R.id.recyclerView);
        waitFor(() -> size(cards) == 3);
        // Card 1 costs 300 and credits 340, as the final balance check shows. Paying with the
        // default method stores the pay source and the order id in preferences, and the test reads
        // the id from there to confirm the payment.
        row(cards, 1).performClick();
        assertEquals("¥300.0 已优惠40元", text(up, R.id.tv_bottom_two) + " " + text(up, R.id.tv_bottom_three));
        click(up, R.id.tv_bottom_four);
        ImplPreferencesHelper prefs = new ImplPreferencesHelper();
        waitFor(() -> "balance".equals(prefs.getPayFrom()));
        // WeChat's payment notice reaches the server, then WeChat answers the app
        assertTrue(server.confirmPayment(Long.parseLong(prefs.getPayOrderId())));
        // A new PayResp carries errCode 0, the int default, and onResp with it leads on to the
        // paid screen.
        open(WXPayEntryActivity.class).onResp(new PayResp());
        paidScreen();
        assertEquals(340, server.balanceOf("13900000005"), 0.001);
        // the custom amount is shown grouped ("1,000") but sent as typed
        row(cards, 2).performClick();
        ((EditText) up.findViewById(R.id.edit_num)).setText("1000");
        assertEquals("¥1,000", text(up, R.id.tv_bottom_two));
        click(up.findViewById(R.id.relativeLayout_pay_bao));
        PayTask.answerNextWith("9000");
        click(up, R.id.tv_bottom_four);
        waitFor(up::isFinishing);
        assertTrue(server.confirmPayment(paying()));
        paidScreen();
        // The custom 1000 is paid with Alipay and added to the earlier 340.
        assertEquals(1340, server.balanceOf("13900000005"), 0.001);
    }

    @Test
    public void wechatCancelAndFailureCloseWithMessage() {
        PayResp answer = new PayResp();
        // The same PayResp is reused with only errCode changed. -2 and -1 each give their own
        // toast and finish the entry screen.
        for (int code : new int[]{-2, -1}) {
            WXPayEntryActivity entry = open(WXPayEntryActivity.class);
            answer.errCode = code;
            entry.onResp(answer);
            assertEquals(code == -2 ? "已经取消支付" : "支付失败，请尝试其他支付方式", ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void balanceAndItsHistoryByPages() throws Exception {
        String token = signIn("13900000007", "secret1", true);
        // Sixteen card-1 orders are each confirmed directly. Each credits 110, so 16 × 110 = 1760.
        for (int i = 0; i < 16; i++) {
            server.confirmPayment(call(token, "POST", "api/gift_card/order/create", "{card_id:1,pay_type:alipay_app}")
                    .getAsJsonObject("data").get("id").getAsLong());
        }
        click(mine(), R.id.rl_balance);
        MyBalanceActivity balance = next(MyBalanceActivity.class);
        waitFor(() -> "1760.0".equals(text(balance, R.id.tv_number)));
        click(balance, R.id.tv_tip_one);
        RecyclerView history = balance.findViewById(R.id.all_recommend);
        // The first page holds 15 rows. Binding row 14, the last, loads the second page with the
        // 16th entry.
        waitFor(() -> size(history) == 15);
        assertEquals("充值 +110.0", text(row(history, 0), R.id.tv_title) + " " + text(row(history, 0), R.id.tv_value_top));
        row(history, 14);
        waitFor(() -> size(history) == 16);
    }

    @Test
    public void balanceTooSmallMakesNoOrder() throws Exception {
        // 10 is below one copy's 38.4, so submitting toasts and the server's order list stays
        // empty.
        NewOrderActivity order = order("13900000008", 10);
        click(order, R.id.rl_pay_balance);
        submit(order);
        assertEquals("余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", server.ordersOf("13900000008"));
    }

    @Test
    public void couponClaimedExpiringChosenForTwoCopiesDroppedThenExpired() throws Exception {
        // The order screen is opened first and kept for the coupon choices later in the test.
        NewOrderActivity order = order("13900000009", 0);
        click(mine(), R.id.tv_money);
        CouponsShowActivity coupons = next(CouponsShowActivity.class);
        RecyclerView all = coupons.findViewById(R.id.view_main);
        waitFor(() -> size(all) == 2);
        assertEquals(View.GONE, coupons.findViewById(R.id.con_book_invoice).getVisibility());
        // Claiming row 0 adds the claimed coupon as a third row, and row 0 keeps the claimed
        // label.
        click(row(all, 0), R.id.tv_use);
        waitFor(() -> size(all) == 3);
        assertEquals("已领取", text(row(all, 0), R.id.tv_use));
        // a coupon (not an activity) with under 24 hours left is marked and counted
        assertEquals(View.INVISIBLE, row(all, 2).findViewById(R.id.tv_tip).getVisibility());
        // 3600 s left is under 24 h, so row 2 gets its tip and the summary counts one coupon.
        server.setCouponsExpiry("13900000009", 3600);
        coupons.onRefresh();
        waitFor(() -> row(all, 2).findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
        assertEquals("您有1张优惠券将在24小时内过期", text(coupons, R.id.tv_tip));
        // one copy (¥38.4) is under the coupon's threshold of ¥40: shown gray
        click(order, R.id.con_coupon);
        RecyclerView choices = next(CouponsShowActivity.class).findViewById(R.id.view_main);
        waitFor(() -> size(choices) == 3);
        // Row 2 takes view type 3 while one copy is ordered.
        assertEquals(3, choices.getAdapter().getItemViewType(2));
        click(order, R.id.tv_add);
        // Two copies cost 76.8. Choosing row 2 drops the total to 56.8, so the coupon takes 20
        // off.
        waitFor(() -> "¥76.8".equals(text(order, R.id.tv_paid_money)));
        click(order, R.id.con_coupon);
        CouponsShowActivity choose = next(CouponsShowActivity.class);
        RecyclerView usable = choose.findViewById(R.id.view_main);
        waitFor(() -> size(usable) == 3);
        assertEquals(R.mipmap.icon_check_true, checkIcon(choose));
        row(usable, 2).performClick();
        reply(order, choose);
        waitFor(() -> "¥56.8".equals(text(order, R.id.tv_paid_money)));
        assertEquals("新人立减券", text(order, R.id.tv_coupon));
        // "不使用优惠券": unchecked while a coupon is chosen; a tap hands back an empty coupon
        click(order, R.id.con_coupon);
        CouponsShowActivity none = next(CouponsShowActivity.class);
        assertEquals(R.mipmap.icon_check_false, checkIcon(none));
        click(none, R.id.con_book_invoice);
        assertTrue(none.isFinishing());
        // The empty coupon from reply restores the full price and the available-count label.
        reply(order, none);
        waitFor(() -> "¥76.8".equals(text(order, R.id.tv_paid_money)));
        waitFor(() -> "1张优惠券可选".equals(text(order, R.id.tv_coupon)));
        // the app has no expired state (it would show one as "即将过期"), so expired ones are left out
        server.setCouponsExpiry("13900000009", -60);
        coupons.onRefresh();
        waitFor(() -> size(all) == 2);
        assertEquals(View.GONE, coupons.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void vipGradeAndProgress() throws Exception {
        String token = signIn("13900000010", "secret1", true);
        server.setBalance("13900000010", 100);
        // One balance-paid copy makes 38.4 spent, and 200 − 38.4 = 161.6 remains to the next
        // grade. The grade list has five rows.
        call(token, "POST", "api/order/pay/" + placeOrder(token, wechatBook(token), "balance") + "/balance", null);
        click(mine(), R.id.rl_two);
        VipShowActivity vip = next(VipShowActivity.class);
        assertEquals(Arrays.asList("VIP1", "10.0折", "累计消费38.4元", "再消费161.6元升级，可享9.8折优惠"),
                Arrays.asList(text(vip, R.id.tv_vip), text(vip, R.id.tv_discount), text(vip, R.id.tv_add), text(vip, R.id.tv_count)));
        assertEquals(5, size(vip.findViewById(R.id.view_main)));
    }

    @Test
    public void spokesmanFansAndWithdrawal() {
        signIn("13900000011", "secret1", true);
        SpokesManActivity man = open(SpokesManActivity.class);
        waitFor(() -> "12.65".equals(text(man, R.id.tv_money)));
        assertEquals("粉丝 3人", text(man, R.id.tv_fans_count));
        click(man, R.id.con_fans);
        MyFansActivity fansScreen = next(MyFansActivity.class);
        RecyclerView fans = fansScreen.findViewById(R.id.view_main);
        waitFor(() -> size(fans) == 3);
        assertEquals("订单 3单 已下单", text(row(fans, 0), R.id.tv_order_count) + " " + text(row(fans, 1), R.id.tv_use));
        // a load-more that finds no further page keeps the rows shown
        fansScreen.onLoadMoreRequested();
        waitFor(() -> fans.getVisibility() == View.VISIBLE);
        assertEquals(3, size(fans));
        click(man, R.id.con_fans_order);
        MyFansOrderActivity packsScreen = next(MyFansOrderActivity.class);
        RecyclerView packs = packsScreen.findViewById(R.id.view_main);
        waitFor(() -> size(packs) == 3);
        assertEquals("可提现", text(row(packs, 1), R.id.tv_use));
        // Withdrawing row 1 relabels it in place.
        click(row(packs, 1), R.id.tv_use);
        waitFor(() -> "提现中".equals(text(row(packs, 1), R.id.tv_use)));
        packsScreen.onLoadMoreRequested();
        waitFor(() -> packs.getVisibility() == View.VISIBLE);
        assertEquals(3, size(packs));
        SpokesManActivity after = open(SpokesManActivity.class);
        // A newly opened screen shows 5.80, which is 6.85 less than the 12.65 shown at the start.
        waitFor(() -> "5.80".equals(text(after, R.id.tv_money)));
    }
}

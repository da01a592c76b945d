package com.dratevo.xinshu;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dratevo.xinshu.app.ui.activity.EditAddressActivity;
import com.dratevo.xinshu.app.ui.activity.NewOrderActivity;
import com.dratevo.xinshu.app.ui.activity.PaySucessActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and money: ordering a book and paying it, my orders, payment results, top-up, balance,
 * coupons, VIP, spokesman and fans.
 */
public class MoneyTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The user's WeChat book as the shelf lists it (GET api/book/books). */
    private static OrderBook wechatBook(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/book/books?book_type=wxbook").openConnection();
        c.setRequestProperty("Authorization", token);
        JsonObject answer = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        return new Gson().fromJson(answer.getAsJsonArray("data").get(0), OrderBook.class);
    }

    /** Signs in with this balance, buys the WeChat book from the shelf and fills in the address. */
    private NewOrderActivity order(String phone, double balance) throws Exception {
        OrderBook book = wechatBook(signIn(phone, "secret1", true));
        server.setBalance(phone, balance);
        assertTrue(book.pages >= 40);
        NewOrderActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), book);
        NewOrderActivity order = next(NewOrderActivity.class);
        waitFor(() -> text(order, R.id.tv_paid_money).length() > 0 && text(order, R.id.tv_balance).length() > 0);
        click(order, R.id.con_address);
        EditAddressActivity edit = next(EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edit_consignee)).setText("王小明");
        ((EditText) edit.findViewById(R.id.edit_phone)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.edit_address)).setText("北京市朝阳区幸福路1号");
        click(edit, R.id.tv_save);
        ShadowActivity shadow = shadowOf(edit);
        shadowOf(order).receiveResult(edit.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("北京市朝阳区幸福路1号", text(order, R.id.tv_address));
        return order;
    }

    @Test
    public void ordersBookAndPaysWithBalance() throws Exception {
        NewOrderActivity order = order("13900000001", 500);
        System.out.println("Screen: NewOrder " + visibleTexts(order));
        click(order, R.id.tv_add);
        waitFor(() -> "2".equals(text(order, R.id.tv_count)));
        click(order, R.id.rl_pay_balance);
        click(order, R.id.tv_submit);
        waitFor(order::isFinishing);
        PaySucessActivity paid = next(PaySucessActivity.class);
        waitFor(() -> "支付成功".equals(text(paid, R.id.tv_pay_status)));
        System.out.println("Screen: PaySucess " + visibleTexts(paid));
        assertEquals(500 - 2 * 38.4, server.balanceOf("13900000001"), 0.001);
    }

    @Test
    public void wechatPayWithoutWechatLeavesOrderUnpaid() throws Exception {
        NewOrderActivity order = order("13900000002", 0);
        click(order, R.id.tv_submit);
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.ordersOf("13900000002").contains("\"paid\":false"));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        NewOrderActivity order = order("13900000003", 0);
        click(order, R.id.rl_pay_bao);
        click(order, R.id.tv_submit);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.ordersOf("13900000003").contains("\"paid\":false"));
    }
}

package com.dratevo.xinshu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dratevo.xinshu.app.ui.activity.BookDesignActivity;
import com.dratevo.xinshu.app.ui.activity.BookDetailActivity;
import com.dratevo.xinshu.app.ui.activity.BookMonthContentActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.dialog.OrderListDialog;
import com.dratevo.xinshu.app.ui.fragment.BookCaseFragment;
import com.dratevo.xinshu.model.bean.BookForMonthItemBean;
import com.dratevo.xinshu.util.AndroidToJS;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book editing (issue 7): from a WeChat book on the shelf, its detail page, the month editor,
 * messages, months covered, design, thanks/preface and recommendations, against the server
 * stand-in.
 */
public class BookEditTest extends AppTestCase {

    private String token;

    /** Signs in a WeChat-bound user and taps their WeChat book on the shelf. */
    private BookDetailActivity openBook(String phone) {
        token = signIn(phone, "secret1", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BookCaseFragment shelf = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookCaseFragment) shelf = (BookCaseFragment) f;
        }
        RecyclerView rows = shelf.getView().findViewById(R.id.view_main);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        layout(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        BookDetailActivity detail = next(BookDetailActivity.class);
        TextView title = detail.findViewById(R.id.title);
        waitFor(() -> title.getText().toString().endsWith("页）") && detail.getBookInfo() != null);
        return detail;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The view showing this text, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or the row holding it). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static ShadowWebView web(BookDetailActivity detail) {
        ViewGroup box = detail.findViewById(R.id.webViewContainer);
        return shadowOf((WebView) box.getChildAt(box.getChildCount() - 1));
    }

    private static RecyclerView rowsOf(Activity a) {
        RecyclerView rows = a.findViewById(R.id.view_main);
        layout(rows);
        return rows;
    }

    private static View row(Activity a, int position, int child) {
        RecyclerView rows = rowsOf(a);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    @SuppressWarnings("unchecked")
    private static List<BookForMonthItemBean> items(Activity a) {
        RecyclerView.Adapter adapter = rowsOf(a).getAdapter();
        return adapter == null ? null : ((com.chad.library.adapter.base.BaseQuickAdapter) adapter).getData();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookDetailShowsPagesDirectoryAndBridge() {
        BookDetailActivity detail = openBook("13900000001");
        assertTrue(((TextView) detail.findViewById(R.id.title)).getText().toString().matches(".*的朋友圈（\\d+页）"));
        String page = web(detail).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://dratevo.com/book/"));
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(page)).contains("wxbook.token=" + token));

        detail.findViewById(R.id.con_order_list).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderListDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog directory = ShadowDialog.getLatestDialog();
        layout(directory.getWindow().getDecorView());
        tap(directory.getWindow().getDecorView(), "3月");
        assertTrue(web(detail).getLastLoadedUrl().startsWith("https://bookhost.example/book/month/201903?code="));

        AndroidToJS wxs = (AndroidToJS) web(detail).getJavascriptInterface("wxs");
        wxs.editMonth("", "");
        shadowOf(detail.getMainLooper()).idle();
        Intent month = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("201903", month.getBundleExtra("Bundle").getString("book_date"));
        wxs.designBook(2);
        shadowOf(detail.getMainLooper()).idle();
        Intent design = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDesignActivity.class.getName(), design.getComponent().getClassName());
        assertEquals(2, design.getBundleExtra("Bundle").getInt("select"));
    }

    @Test
    public void monthEditorEditsDeletesAndRecovers() {
        BookDetailActivity detail = openBook("13900000002");
        waitFor(() -> {
            detail.findViewById(R.id.con_book_editor).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        BookMonthContentActivity month = next(BookMonthContentActivity.class);
        waitFor(() -> items(month) != null && items(month).size() == 2);
        assertTrue(visibleTexts(month).contains("新年第一天，去爬山"));

        row(month, 0, R.id.con_left).performClick();
        EditText text = (EditText) row(month, 0, R.id.tv_text);
        text.setText("新年第一天，和家人去爬山");
        row(month, 0, R.id.con_right).performClick();
        toast("编辑成功");
        assertEquals("新年第一天，和家人去爬山", items(month).get(0).text);

        row(month, 1, R.id.con_right).performClick();
        toast("删除成功");
        assertEquals(1, items(month).size());

        month.findViewById(R.id.con_book_style).performClick();
        waitFor(() -> items(month).size() == 1 && items(month).get(0).item_type == 2);
        assertEquals("第一次做蛋糕", items(month).get(0).text);
        row(month, 0, R.id.con_right).performClick();
        toast("恢复成功");
        month.findViewById(R.id.con_book_edit).performClick();
        waitFor(() -> items(month).size() == 2);
        assertEquals("新年第一天，和家人去爬山", items(month).get(0).text);
    }
}

/*
 * Drives the shelf fragment of the home screen under Robolectric. Each test signs in its own phone
 * number and opens the shelf. It then reads the shelf adapter's data, and taps laid-out rows,
 * header tabs and dialogs. The shelf field set by openShelf is the state that list(), books() and
 * tab() all read, so openShelf must run first. Activity starts are read from the application
 * shadow's queue. next() builds screens the test goes on to drive, and results go back by hand
 * through reply() and the fragment's onActivityResult.
 */
package com.dratevo.xinshu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratevo.xinshu.app.ui.activity.BookDetailActivity;
import com.dratevo.xinshu.app.ui.activity.DesignChangeActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.NewBookActivity;
import com.dratevo.xinshu.app.ui.activity.NewDiaryBookActivity;
import com.dratevo.xinshu.app.ui.activity.NewOrderActivity;
import com.dratevo.xinshu.app.ui.activity.NewWXActivity;
import com.dratevo.xinshu.app.ui.activity.NewWeiBoBookActivity;
import com.dratevo.xinshu.app.ui.activity.NewWeiBoBookTwoActivity;
import com.dratevo.xinshu.app.ui.activity.WebViewActivity;
import com.dratevo.xinshu.app.ui.dialog.BuyBookDialog;
import com.dratevo.xinshu.app.ui.dialog.BuyBookIsFaileDialog;
import com.dratevo.xinshu.app.ui.dialog.DetectionWechatDialog;
import com.dratevo.xinshu.app.ui.dialog.ShareBookDialog;
import com.dratevo.xinshu.app.ui.dialog.ShareBottomSheet;
import com.dratevo.xinshu.app.ui.fragment.BookCaseFragment;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book case jobs: list books by type, new diary / WeChat / Weibo book, share a book, the buy gate.
 */
public class BookCaseTest extends AppTestCase {

    /**
     * Null until openShelf runs; every list helper below reads it.
     */
    private BookCaseFragment shelf;

    /** Signs in and opens the 书架 tab of the home screen; waits for the WeChat tab's reply. */
    private void openShelf(String phone, boolean wechatBound) {
        // The token and WeChat flag reach the preferences before the activity is built, so the
        // home screen sees a signed-in user from creation.
        signIn(phone, "secret", wechatBound);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 1)).setup().get();
        shelf = fragment(home, BookCaseFragment.class);
        // books() casts and reads the adapter, so it would throw on a null adapter; this wait lets
        // every later books() call work.
        waitFor(() -> list().getAdapter() != null);
    }

    private RecyclerView list() {
        return shelf.getView().findViewById(R.id.view_main);
    }

    @SuppressWarnings("unchecked")
    private List<OrderBook> books() {
        // Returns the adapter's own data list, not a copy, so polling books() sees each reload as
        // it lands. The cast assumes the shelf adapter is a BaseQuickAdapter of OrderBook.
        return ((BaseQuickAdapter<OrderBook, ?>) list().getAdapter()).getData();
    }

    /** The view of a row (position 0 is the header), laid out as on a phone screen. */
    private static View row(RecyclerView rv, int position) {
        // Robolectric does no layout on its own. Measuring at 1080 by 5000 pixels makes the
        // RecyclerView bind enough rows for findViewHolderForAdapterPosition to return a holder
        // instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // Adapter positions count the header as 0, so books().get(0) is shown by row 1.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tab(int id) {
        // The type tabs and the add-book button all live in the header row, so each tab tap lays
        // the list out first to reach the header's view.
        row(list(), 0).findViewById(id).performClick();
    }

    /** Shows the tab and waits until its first book has this type. */
    private void showTab(int id, String type) {
        tab(id);
        // Checking the first book's type, not just a non-empty list, keeps the wait from passing
        // on the previous tab's books before the new load replaces them.
        waitFor(() -> !books().isEmpty() && type.equals(books().get(0).book_type));
    }

    private static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue. Unlike next(), this checks the
        // class without building the activity, for screens the test does not drive.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private NewBookActivity newBookMenu() {
        tab(R.id.tv_add_book);
        // In the menu's list, the tests below use row 0 for a WeChat book, row 1 for Weibo and row
        // 2 for a diary.
        return next(NewBookActivity.class);
    }

    /** Creates a diary book through the menu and hands the results back as the system would. */
    private void newDiaryBook(String name) {
        NewBookActivity menu = newBookMenu();
        row(menu.findViewById(R.id.view_main), 2).performClick();
        NewDiaryBookActivity diary = next(NewDiaryBookActivity.class);
        ((EditText) diary.findViewById(R.id.edit_name)).setText(name);
        // click() runs the main looper after the tap, and reply() then waits until the diary
        // screen finishes, which shows the name was accepted.
        click(diary.findViewById(R.id.tv_www));
        reply(menu, diary);
        // The menu is expected to finish itself once the diary result reaches it; its own result
        // code and intent are what the shelf receives next.
        assertTrue(menu.isFinishing());
        // The shelf was not the caller the shadow records, so its onActivityResult is called
        // directly, with 10001 as the request code and the menu's result.
        shelf.onActivityResult(10001, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
    }

    @Test
    public void listsBooksByTypeAndOpensOne() {
        openShelf("13900000001", true);
        // This user is expected to own exactly one book, of type wxbook.
        waitFor(() -> books().size() == 1);
        OrderBook wx = books().get(0);
        assertEquals("wxbook", wx.book_type);
        View first = row(list(), 1);
        assertEquals(wx.title, ((TextView) first.findViewById(R.id.tv_book_name)).getText().toString());
        // Here the label is INVISIBLE; in shareBookOnceThenAtOnce the same label turns VISIBLE
        // once the book is shared.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_update).getVisibility());
        tab(R.id.con_weibo);
        // The Weibo tab is empty for this user. Going back to the WeChat tab must bring the book
        // back at the head of the list.
        waitFor(() -> books().isEmpty());
        showTab(R.id.con_wechat, "wxbook");
        row(list(), 1).performClick();
        Intent detail = started(BookDetailActivity.class);
        // The detail screen gets the id as a string inside the "bundle" extra; wx.id + "" gives
        // that form.
        assertEquals(wx.id + "", detail.getBundleExtra("bundle").getString("book_id"));
    }

    @Test
    public void newDiaryBookHeadsTheDiaryTab() {
        openShelf("13900000002", true);
        tab(R.id.con_rj);
        // The diary tab starts empty, so the order checked below comes only from the two
        // creations.
        waitFor(() -> books().isEmpty());
        NewBookActivity menu = newBookMenu();
        row(menu.findViewById(R.id.view_main), 2).performClick();
        NewDiaryBookActivity empty = next(NewDiaryBookActivity.class);
        click(empty.findViewById(R.id.tv_www));
        // Saving with no name leaves the diary screen open, so no result reaches the menu.
        assertFalse(empty.isFinishing());
        // The menu from the refused attempt gets no result, so it is finished by hand before
        // newDiaryBook opens a fresh one.
        menu.finish();
        newDiaryBook("旅行日记");
        assertEquals("旅行日记", books().get(0).title);
        newDiaryBook("读书日记");
        // The newest book leads: after the second creation it sits at index 0, and the first one
        // moves to index 1.
        assertEquals("读书日记", books().get(0).title);
        assertEquals("旅行日记", books().get(1).title);
    }

    @Test
    public void newWechatBookShowsEditorAndCopies() {
        openShelf("13900000003", true);
        row(newBookMenu().findViewById(R.id.view_main), 0).performClick();
        NewWXActivity wx = next(NewWXActivity.class);
        // The label fills in only after the editor's id arrives, and it may carry a prefix; hence
        // endsWith, while the clipboard must hold the bare id.
        waitFor(() -> ((TextView) wx.findViewById(R.id.tv_wechat)).getText().toString().endsWith("xinshu_editor"));
        wx.findViewById(R.id.tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) wx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xinshu_editor", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void redoDesignShowsEditorAndCopies() {
        signIn("13900000013", "secret", true);
        DesignChangeActivity redo = Robolectric.buildActivity(DesignChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DesignChangeActivity.class).putExtra("openid", "wx-union-13900000013")).setup().get();
        click(redo.findViewById(R.id.con_update));
        // The test waits for the dialog to be both created and showing before it reads the
        // dialog's window.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("微信号：xinshu_editor", text(dialog, R.id.tv_wechat));
        click(dialog.findViewById(R.id.tv_go));
        ClipboardManager cm = (ClipboardManager) redo.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xinshu_editor", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void newWeiboBookBySearch() {
        openShelf("13900000004", true);
        row(newBookMenu().findViewById(R.id.view_main), 1).performClick();
        NewWeiBoBookActivity weibo = next(NewWeiBoBookActivity.class);
        // The auth link checked below ends with the stored open id, so the tap waits until the
        // preferences hold one.
        waitFor(() -> new ImplPreferencesHelper().getOpenId().length() > 0);
        click(weibo.findViewById(R.id.con_one));
        String auth = started(WebViewActivity.class).getStringExtra("link");
        // The state parameter is "wx-union-" plus this user's phone number, the open id the server
        // gives this user.
        assertTrue(auth.contains("weibo_auth_callback") && auth.endsWith("state=wx-union-13900000004"));
        click(weibo.findViewById(R.id.con_two));
        NewWeiBoBookTwoActivity search = next(NewWeiBoBookTwoActivity.class);
        ((EditText) search.findViewById(R.id.tv_top_two)).setText("旅行的猫");
        click(search.findViewById(R.id.tv_under_two));
        // The result block turns visible only after the search reply arrives.
        waitFor(() -> search.findViewById(R.id.line_result).getVisibility() == View.VISIBLE);
        assertEquals("旅行的猫", ((TextView) search.findViewById(R.id.tv_name)).getText().toString());
        click(search.findViewById(R.id.tv_use));
        // Using the result starts the detail screen after a server call. peek leaves the intent
        // queued, so started() can still take and check it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = started(BookDetailActivity.class);
        assertEquals("wbbook", detail.getBundleExtra("bundle").getString("bookType"));
        // The new Weibo book must then lead the shelf's Weibo tab.
        showTab(R.id.con_weibo, "wbbook");
    }

    @Test
    public void shareBookOnceThenAtOnce() {
        openShelf("13900000005", true);
        waitFor(() -> books().size() == 1);
        // On a book not yet shared, the share button first asks with a ShareBookDialog; confirming
        // it marks the book shared and opens the share sheet.
        row(list(), 1).findViewById(R.id.tv_ok).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ShareBookDialog);
        ask.findViewById(R.id.tv_go).performClick();
        waitFor(() -> books().size() == 1 && books().get(0).shared);
        // The sheet is a child fragment of the shelf, found by its tag.
        ShareBottomSheet sheet = (ShareBottomSheet) shelf.getChildFragmentManager().findFragmentByTag("ShareBottomSheet");
        assertNotNull(sheet);
        sheet.dismiss();
        View shared = row(list(), 1);
        assertEquals(View.VISIBLE, shared.findViewById(R.id.tv_update).getVisibility());
        // A second share tap on the now shared book goes straight to the sheet, with no
        // ShareBookDialog shown again.
        shared.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shelf.getChildFragmentManager().findFragmentByTag("ShareBottomSheet") != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareBookDialog);
        ((ShareBottomSheet) shelf.getChildFragmentManager().findFragmentByTag("ShareBottomSheet")).getView()
                .findViewById(R.id.tv_wechat).performClick();
        // No WeChat client exists in the test runtime, so the sheet's WeChat button shows this
        // toast at once.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyBookOfFortyPagesOrMore() {
        openShelf("13900000007", true);
        waitFor(() -> books().size() == 1);
        // 40 pages is the line between the two buy tests. This book has at least 40 and reaches
        // the order screen through BuyBookDialog. The short diary book below has fewer and gets
        // BuyBookIsFaileDialog.
        assertTrue(books().get(0).pages >= 40);
        row(list(), 1).findViewById(R.id.tv_buy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof BuyBookDialog);
        buy.findViewById(R.id.tv_go).performClick();
        started(NewOrderActivity.class);
    }

    @Test
    public void bookUnderFortyPagesCannotBeBought() {
        openShelf("13900000008", true);
        tab(R.id.con_rj);
        waitFor(() -> books().isEmpty());
        newDiaryBook("短日记");
        // showTab waits until the reload lists the new diary book first.
        showTab(R.id.con_rj, "diarybook");
        assertTrue(books().get(0).pages < 40);
        row(list(), 1).findViewById(R.id.tv_buy).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyBookIsFaileDialog);
        // next() already took the menu and diary intents, so a null here means the buy tap started
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyWeiboSearchIsRefused() {
        openShelf("13900000009", true);
        row(newBookMenu().findViewById(R.id.view_main), 1).performClick();
        click(next(NewWeiBoBookActivity.class).findViewById(R.id.con_two));
        NewWeiBoBookTwoActivity search = next(NewWeiBoBookTwoActivity.class);
        click(search.findViewById(R.id.tv_under_two));
        // The empty query is refused with a toast right after the tap, without a wait, and the
        // result block stays hidden.
        assertEquals("查询内容不得为空", ShadowToast.getTextOfLatestToast());
        assertFalse(search.findViewById(R.id.line_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newBookNeedsWechatBound() {
        // wechatBound is false both on the server and in the preferences.
        openShelf("13900000010", false);
        row(newBookMenu().findViewById(R.id.view_main), 2).performClick();
        // Picking the diary row shows DetectionWechatDialog and starts no screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DetectionWechatDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

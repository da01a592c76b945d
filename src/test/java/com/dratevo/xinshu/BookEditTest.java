/*
 * Tests book editing end to end under Robolectric. Each test signs in a WeChat-bound user and taps
 * the first book on their shelf to reach BookDetailActivity. From there it works the month editor,
 * adding messages, design, thanks and preface, covered months and recommendations. The detail
 * page's WebView is reached through its container, and its "wxs" script interface is called
 * directly, making the calls the page would make. Screens come from the application's queue of
 * started intents through next() or started(), and results return through reply(). Each test
 * therefore takes the intents it caused in order.
 */
package com.dratevo.xinshu;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.app.ui.activity.AddBookMessageActivity;
import com.dratevo.xinshu.app.ui.activity.AddMessageActivity;
import com.dratevo.xinshu.app.ui.activity.BookDesignActivity;
import com.dratevo.xinshu.app.ui.activity.BookDetailActivity;
import com.dratevo.xinshu.app.ui.activity.BookMonthContentActivity;
import com.dratevo.xinshu.app.ui.activity.ChangeBookContentTimeActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.SetRecommendMessageActivity;
import com.dratevo.xinshu.app.ui.dialog.BuyBookDialog;
import com.dratevo.xinshu.app.ui.dialog.OrderListDialog;
import com.dratevo.xinshu.app.ui.dialog.ShareBottomSheet;
import com.dratevo.xinshu.app.ui.fragment.BookCaseFragment;
import com.dratevo.xinshu.app.ui.fragment.BookConverFragment;
import com.dratevo.xinshu.app.ui.fragment.BookInsertsFragment;
import com.dratevo.xinshu.app.ui.fragment.BookProductFragment;
import com.dratevo.xinshu.image.ShowImageActivity;
import com.dratevo.xinshu.model.bean.BookForMonthItemBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.util.AndroidToJS;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.widget.DatePickerPopWin;
import com.dratevo.xinshu.widget.HourPickerPopWin;
import com.dratevo.xinshu.widget.TimePickerPopWin;
import com.dratevo.xinshu.widget.WheelView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book editing (issue 7) from the user's WeChat book on the shelf, against the server stand-in.
 */
public class BookEditTest extends AppTestCase {

    /**
     * Set by openBook. It is read by the cookie check and the direct edit request in
     * bookDetailShowsPagesDirectoryAndBridge.
     */
    private String token;

    /** Signs in a WeChat-bound user and taps their WeChat book on the shelf. */
    private BookDetailActivity openBook(String phone) {
        token = signIn(phone, "secret1", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 0 of the shelf list is its header, so row 1 is the user's first book.
        row(fragment(home, BookCaseFragment.class).getView(), R.id.view_main, 1).performClick();
        BookDetailActivity detail = next(BookDetailActivity.class);
        // getBookInfo() stays null until the detail load returns, and the tests read title, pages
        // and ids from it.
        waitFor(() -> detail.getBookInfo() != null);
        return detail;
    }

    /** Opens the month editor from the detail's bottom bar, on the book's first month (201901). */
    private static BookMonthContentActivity openMonth(BookDetailActivity detail) {
        // The editor button is tapped again on each poll until a start is queued. peek leaves that
        // intent for next() to take and check.
        waitFor(() -> {
            click(detail.findViewById(R.id.con_book_editor));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        BookMonthContentActivity month = next(BookMonthContentActivity.class);
        // items() is null until the list has an adapter, so both checks are needed before the rows
        // are used.
        waitFor(() -> items(month) != null && !items(month).isEmpty());
        return month;
    }

    private static void layout(View v) {
        // The tall 4000-pixel height lets the list bind several rows in one layout pass.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static View find(View root, String text) {
        // A depth-first search that returns the first TextView whose whole text equals the given
        // one, or null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the view showing this text, or the cell holding it. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** A list's row, laid out, once the list has it. */
    private static View row(View root, int list, int position) {
        RecyclerView rows = root.findViewById(list);
        // Waits until the adapter holds more than position items, then scrolls there before
        // layout, so the row has a bound holder even when it lies past the laid-out height.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        layout(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity a, int position, int child) {
        return row(a.getWindow().getDecorView(), R.id.view_main, position).findViewById(child);
    }

    private static List<?> data(View root, int list) {
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(list)).getAdapter();
        // Returns null while the list has no adapter, which lets callers poll on it; the cast
        // assumes a BaseQuickAdapter.
        return adapter == null ? null : ((BaseQuickAdapter) adapter).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<BookForMonthItemBean> items(Activity a) {
        return (List<BookForMonthItemBean>) data(a.getWindow().getDecorView(), R.id.view_main);
    }

    private static ShadowWebView web(BookDetailActivity detail) {
        ViewGroup box = detail.findViewById(R.id.webViewContainer);
        // Takes the container's last child, the most recently added view, as the WebView whose
        // loads and interfaces are checked.
        return shadowOf((WebView) box.getChildAt(box.getChildCount() - 1));
    }

    /** The page's script bridge (its calls from the test run at once on the main thread). */
    private static AndroidToJS wxs(BookDetailActivity detail) {
        // The interface registered under "wxs". Its methods run synchronously on the test's
        // thread, not from page script.
        return (AndroidToJS) web(detail).getJavascriptInterface("wxs");
    }

    private static View directory(Activity a, int button) {
        click(a.findViewById(button));
        // The newest dialog must be an OrderListDialog and showing. Its window is then laid out so
        // find() and tap() can reach its month cells.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderListDialog && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);
        return root;
    }

    private static String time(long seconds) {
        // Message times are in seconds, so they are scaled to milliseconds and formatted to the
        // minute. Assertions then compare strings such as 2019-01-01 09:12.
        return DateUtil.getYMDDateMM(seconds * 1000L, "yyyy-MM-dd HH:mm");
    }

    private static Intent started() {
        // Takes and returns the next queued start, or null. Unlike next(), it neither checks the
        // class nor builds the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Object popup() {
        // Callers cast this to the picker popup they expect the last tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Scrolls a picker wheel to this row and lets go, as a finger does. */
    private static void spin(WheelView wheel, int row) {
        // A height spec of 0 means UNSPECIFIED, so the wheel sizes itself. Scrolling by the row
        // index times the first item's height lands on that row.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        wheel.layout(0, 0, 1080, wheel.getMeasuredHeight());
        wheel.scrollTo(0, row * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        // ACTION_UP lets the wheel settle on the row, and 100 ms of looper time runs that
        // settling.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void bookDetailShowsPagesDirectoryAndBridge() throws Exception {
        BookDetailActivity detail = openBook("13900000001");
        // This book is expected at 42 pages. After March is deleted below, the title reads 38, so
        // March held 42 - 38 = 4 pages.
        assertTrue(text(detail, R.id.title).matches(".*的朋友圈（42页）"));
        String page = web(detail).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://dratevo.com/book/"));
        // String.valueOf turns a missing cookie into "null", so the check fails on its assertion
        // rather than with a NullPointerException.
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(page)).contains("wxbook.token=" + token));

        tap(directory(detail, R.id.con_order_list), "3月");
        String month = web(detail).getLastLoadedUrl();
        // Choosing March in the directory loads month 201903 from a separate host, with a code
        // query parameter.
        assertTrue(month.startsWith("https://bookhost.example/book/month/201903?code="));
        // Empty arguments open the editor on the month the page shows, so book_date is expected to
        // be 201903.
        wxs(detail).editMonth("", "");
        assertEquals("201903", started().getBundleExtra("Bundle").getString("book_date"));
        wxs(detail).designBook(2);
        assertEquals(2, started().getBundleExtra("Bundle").getInt("select"));
        click(detail.findViewById(R.id.con_book_bus));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyBookDialog);

        // The delete of March goes straight to the server with the user's token, outside the app.
        // refresh() must then reload the book, and the title falls from 42 to 38 pages.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/book/edit").header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"book_type\":\"wxbook\",\"source_id\":\""
                        + detail.getBookInfo().getBookUserId() + "\",\"deleted_months\":[\"201903\"]}")).build()).execute().close();
        wxs(detail).refresh();
        waitFor(() -> text(detail, R.id.title).endsWith("（38页）"));

        OrderBook book = detail.getBookInfo();
        // Starting the detail with a month URL must load that URL rather than the book's own page.
        BookDetailActivity.start(detail, book.book_type, book.title, book.getBookUserId(), month, book.id + "", book.source_type_id, false);
        assertEquals(month, web(next(BookDetailActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void monthEditorEditsTextAndTime() {
        BookMonthContentActivity month = openMonth(openBook("13900000002"));
        assertTrue(visibleTexts(month).contains("新年第一天，去爬山"));
        // con_left puts row 0 into editing, making its text editable. Confirming the picker
        // without moving it keeps 2019-01-01 09:12.
        row(month, 0, R.id.con_left).performClick();
        ((EditText) row(month, 0, R.id.tv_text)).setText("新年第一天，和家人去爬山");
        row(month, 0, R.id.line_date).performClick();
        ((TimePickerPopWin) popup()).confirmBtn.performClick();
        assertEquals("2019-01-01 09:12", time(items(month).get(0).time));
        row(month, 0, R.id.line_date).performClick();
        TimePickerPopWin picker = (TimePickerPopWin) popup();
        // The day wheel goes to row 1, then the month wheel to February and back. The expected
        // 2019-01-02 shows the day survives the month moving. Hour 18 and minute 5 give 18:05.
        spin(picker.dayLoopView, 1);
        spin(picker.monthLoopView, 1);
        spin(picker.monthLoopView, 0);
        picker.hourLoopView.setSeletion(18);
        picker.miniLoopView.setSeletion(5);
        picker.confirmBtn.performClick();
        // con_right saves the row, which the toast confirms.
        row(month, 0, R.id.con_right).performClick();
        waitForToast("编辑成功");
        BookForMonthItemBean saved = items(month).get(0);
        assertEquals("新年第一天，和家人去爬山 2019-01-02 18:05", saved.text + " " + time(saved.time));
        // editing the next message leaves the saved one's text alone
        row(month, 1, R.id.con_left).performClick();
        // Fetching row 1 lays the list out again, rebinding rows, so the check below catches a
        // rebind that writes into the saved item.
        row(month, 1, R.id.tv_text);
        assertEquals("新年第一天，和家人去爬山", saved.text);
    }

    @Test
    public void deleteThenRecoverRestoresTheMonth() {
        BookDetailActivity detail = openBook("13900000010");
        BookMonthContentActivity month = openMonth(detail);
        click(month.findViewById(R.id.tv_select));
        // In selection mode these buttons select every row and delete them all.
        click(month.findViewById(R.id.iv_selet_all));
        click(month.findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        assertTrue(items(month).isEmpty());
        // con_book_style switches to the deleted items, which are expected to be the two just
        // removed.
        click(month.findViewById(R.id.con_book_style));
        waitFor(() -> items(month).size() == 2);
        click(month.findViewById(R.id.tv_select));
        // The same tv_select button restores them in this view.
        waitForToast("恢复成功");
        click(month.findViewById(R.id.con_book_edit));
        waitFor(() -> items(month).size() == 2 && items(month).get(0).item_type == 1);
        // con_book_bus finishes the editor. reply() hands its result to the detail screen, which
        // must then load month 201901.
        click(month.findViewById(R.id.con_book_bus));
        reply(detail, month);
        assertTrue(web(detail).getLastLoadedUrl().contains("/book/month/201901?code="));
    }

    @Test
    public void batchDeleteLeavesRowsEditableAndBinOpensOnEmptyMonth() {
        BookDetailActivity detail = openBook("13900000011");
        BookMonthContentActivity month = openMonth(detail);
        click(month.findViewById(R.id.tv_select));
        // In selection mode a tap on row 0 selects only that row before the delete.
        row(month.getWindow().getDecorView(), R.id.view_main, 0).performClick();
        click(month.findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        row(month, 0, R.id.con_right).performClick();
        waitFor(() -> items(month).isEmpty());
        // A fresh editor on 201901, whose month is now empty, must still open the deleted view and
        // list two items of item_type 2.
        wxs(detail).editMonth("201901", "");
        BookMonthContentActivity empty = next(BookMonthContentActivity.class);
        waitFor(() -> items(empty) != null);
        click(empty.findViewById(R.id.con_book_style));
        waitFor(() -> items(empty).size() == 2 && items(empty).get(0).item_type == 2);
    }

    @Test
    public void switchingMonthDropsTheRowBeingEdited() {
        BookDetailActivity detail = openBook("13900000012");
        // The second item's id from a first editor is handed to editMonth. The new editor must
        // show that item with item_type 3.
        long id = items(openMonth(detail)).get(1).id;
        wxs(detail).editMonth("201901", "" + id);
        BookMonthContentActivity month = next(BookMonthContentActivity.class);
        waitFor(() -> items(month) != null && items(month).size() == 2 && items(month).get(1).item_type == 3);
        // After switching to May, its single item shows item_type 3 once con_left is tapped on it.
        tap(directory(month, R.id.con_book_editor), "5月");
        waitFor(() -> items(month).size() == 1);
        row(month, 0, R.id.con_left).performClick();
        assertEquals(3, items(month).get(0).item_type);
    }

    @Test
    public void addMessageShowsInItsMonth() {
        BookMonthContentActivity month = openMonth(openBook("13900000003"));
        click(month.findViewById(R.id.con_book_date));
        AddMessageActivity add = next(AddMessageActivity.class);
        ((EditText) add.findViewById(R.id.edit_name)).setText("周末去看海");
        click(add.findViewById(R.id.con_mim_title));
        DatePickerPopWin date = (DatePickerPopWin) popup();
        // The year wheel starts 50 years before the current year, so row 2019 minus that first
        // year is 2019. Rows are zero-based, so month row 4 is May and day row 11 is the 12th,
        // matching 2019-05-12.
        date.yearLoopView.setSeletion(2019 - (Calendar.getInstance().get(Calendar.YEAR) - 50));
        date.monthLoopView.setSeletion(4);
        date.dayLoopView.setSeletion(11);
        date.confirmBtn.performClick();
        click(add.findViewById(R.id.con_time_hour));
        HourPickerPopWin hour = (HourPickerPopWin) popup();
        // Hour row 20 and minute row 30 give the 20:30 asserted below.
        hour.hourLoopView.setSeletion(20);
        hour.miniLoopView.setSeletion(30);
        hour.confirmBtn.performClick();
        click(add.findViewById(R.id.tv_save));
        waitForToast("添加成功");
        reply(month, add);
        // The new message follows the existing one with item_type 4, and the header switches to
        // May 2019.
        waitFor(() -> items(month).size() == 2 && items(month).get(1).item_type == 4);
        assertEquals("正在编辑  2019年05月", ((TextView) month.findViewById(R.id.tv_select_date)).getText().toString());
        BookForMonthItemBean added = items(month).get(1);
        assertEquals("周末去看海 2019-05-12 20:30", added.text + " " + time(added.time));
    }

    @Test
    public void messagePicturePreviewDeletesTheTappedPicture() throws Exception {
        BookMonthContentActivity month = openMonth(openBook("13900000009"));
        click(month.findViewById(R.id.con_book_date));
        AddMessageActivity add = next(AddMessageActivity.class);
        // Granting storage access lets the picker tap start a pick intent, which started() then
        // takes.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View root = add.getWindow().getDecorView();
        row(root, R.id.recyclerView, 0).performClick();
        // Two small JPEGs come back as ClipData, as from a multi-pick, answering the pick intent
        // popped by started().
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture(add, "a")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture(add, "b"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(add).receiveResult(started(), Activity.RESULT_OK, picked);
        // a picture's cached copy is cleared before the save: the failure is shown
        File copy = new File(((ImageBean) data(root, R.id.recyclerView).get(0)).src), aside = new File(copy + ".aside");
        // Moving the first picture's copy aside makes the save fail. The progress bar must then be
        // hidden again, and the copy is put back afterwards.
        assertTrue(copy.renameTo(aside));
        ShadowToast.reset();
        click(add.findViewById(R.id.tv_save));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, add.findViewById(R.id.progressbar).getVisibility());
        assertTrue(aside.renameTo(copy));
        row(root, R.id.recyclerView, 1).performClick();
        ShowImageActivity preview = next(ShowImageActivity.class);
        // The preview title shows position and count. Deleting the tapped picture leaves "1/1".
        assertEquals("2/2", text(preview, R.id.title));
        click(preview.findViewById(R.id.tv_delete));
        assertEquals("1/1", text(preview, R.id.title));
        click(preview.findViewById(R.id.iv_back));
        reply(add, preview);
        assertEquals(2, data(root, R.id.recyclerView).size());
        // After the preview's result, the add screen's list has two entries, and the first
        // picture's path ends with _0.jpg.
        assertTrue(((ImageBean) data(root, R.id.recyclerView).get(0)).src.endsWith("_0.jpg"));
        click(add.findViewById(R.id.tv_save));
        reply(month, add);
        // The saved message carries only the one remaining picture.
        waitFor(() -> items(month).size() == 1 && items(month).get(0).pics.size() == 1);
    }

    private static File picture(Activity a, String name) throws Exception {
        File file = new File(a.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 3 bitmap is enough for a readable JPEG in the activity's cache dir.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void thanksAndPrefaceAreSaved() {
        BookDetailActivity detail = openBook("13900000004");
        wxs(detail).editThanks();
        AddBookMessageActivity thanks = next(AddBookMessageActivity.class);
        ((EditText) thanks.findViewById(R.id.edit_name)).setText("谢谢一路同行的你们");
        click(thanks.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        reply(detail, thanks);
        waitFor(() -> "谢谢一路同行的你们".equals(detail.getBookInfo().acknowledgement));

        wxs(detail).editPreface();
        AddBookMessageActivity preface = next(AddBookMessageActivity.class);
        ((EditText) preface.findViewById(R.id.edit_name)).setText("这是我们的一年");
        ((EditText) preface.findViewById(R.id.et_name)).setText("小林");
        click(preface.findViewById(R.id.tv_save));
        reply(detail, preface);
        // The preface is stored as the text and the signature joined by "#signature#".
        waitFor(() -> "这是我们的一年#signature#小林".equals(detail.getBookInfo().preface));

        // Opened with type "recommended" and request code 1. After "好" is typed, the field is
        // expected to read empty.
        AddBookMessageActivity.startActivityFResult(detail, 1, detail.getBookInfo(), "recommended");
        AddBookMessageActivity recommended = next(AddBookMessageActivity.class);
        layout(recommended.getWindow().getDecorView());
        ((EditText) recommended.findViewById(R.id.edit_name)).setText("好");
        assertEquals("", text(recommended, R.id.edit_name));
    }

    @Test
    public void monthsCoveredMoveItemsOutAndIn() {
        BookDetailActivity detail = openBook("13900000005");
        long pages = detail.getBookInfo().pages;
        // The first pass takes March out and expects 4 fewer pages; the second puts it back and
        // expects the original count.
        for (long expected : new long[]{pages - 4, pages}) {
            ChangeBookContentTimeActivity change;
            synchronized (server) { // the directory is still on its way when save is tapped
                click(detail.findViewById(R.id.con_book_date));
                change = next(ChangeBookContentTimeActivity.class);
                click(change.findViewById(R.id.con_book_bus));
            }
            // Tapping March in the directory row is what toggles it for the save tapped next.
            tap(row(change.getWindow().getDecorView(), R.id.view_main, 0), "3月");
            click(change.findViewById(R.id.con_book_bus));
            reply(detail, change);
            waitFor(() -> detail.getBookInfo().pages == expected);
            View march = find(directory(detail, R.id.con_order_list), "3月");
            // March must be struck through exactly when the page count is below the original.
            assertEquals(expected < pages, (((TextView) march).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    private static void waitTip(View fragment, String tip) {
        // Each design fragment reports its current choice in tv_tip.
        waitFor(() -> tip.equals(((TextView) fragment.findViewById(R.id.tv_tip)).getText().toString()));
    }

    @Test
    public void designChoicesAreSaved() throws Exception {
        BookDetailActivity detail = openBook("13900000007");
        click(detail.findViewById(R.id.con_book_style));
        BookDesignActivity design = next(BookDesignActivity.class);
        View cover = fragment(design, BookConverFragment.class).getView();
        // The title's right button is tapped on each poll until the gallery list has an adapter.
        waitFor(() -> {
            click(cover.findViewById(R.id.tv_title_right));
            return data(cover, R.id.recyclerView) != null;
        });
        // Row 2 of the gallery sets a fixed picture URL. Row 0 picks a local file, whose upload
        // turns the cover picture into a media URL on the server.
        row(cover, R.id.recyclerView, 2).findViewById(R.id.image).performClick();
        waitFor(() -> "https://static.example/gallery/forest.jpg".equals(coverPic(design)));
        shadowOf(design.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        row(cover, R.id.recyclerView, 0).findViewById(R.id.image).performClick();
        shadowOf(design).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(design, "c"))));
        waitFor(() -> coverPic(design).startsWith(server.url() + "media/"));
        String uploaded = coverPic(design);
        click(cover.findViewById(R.id.tv_title_middle));
        row(cover, R.id.recyclerView, 2).findViewById(R.id.image).performClick();
        // After tv_title_middle, a gallery tap is refused with this tip. The uploaded picture is
        // then expected to remain the saved cover.
        waitTip(cover, "封面不支持自定义图片");

        click(design.findViewById(R.id.con_book_date));
        View product = fragment(design, BookProductFragment.class).getView();
        row(product, R.id.recyclerView, 4).findViewById(R.id.image).performClick();
        waitTip(product, "产品说明：照片更大 回忆更清晰 放大你的美");

        click(design.findViewById(R.id.con_book_style));
        View inserts = fragment(design, BookInsertsFragment.class).getView();
        row(inserts, R.id.recyclerView, 1).findViewById(R.id.image).performClick();
        waitTip(inserts, "当前插页：照片插页");
        click(inserts.findViewById(R.id.tv_title_right));
        row(inserts, R.id.recyclerView, 2).findViewById(R.id.image).performClick();
        waitTip(inserts, "当前背景：星空");

        click(design.findViewById(R.id.con_book_editor));
        ((EditText) cover.findViewById(R.id.edit_book_title)).setText("我们的2019");
        // Saving starts a fresh detail screen. Its title and the book's cover, type, insert and
        // footer codes must all reflect the choices above.
        click(design.findViewById(R.id.con_book_bus));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BookDetailActivity again = next(BookDetailActivity.class);
        waitFor(() -> again.getBookInfo() != null);
        OrderBook book = again.getBookInfo();
        assertEquals("我们的2019（42页） cover-2 A4 insert-2 footer-2", text(again, R.id.title)
                + " " + book.cover.code_name + " " + book.type + " " + book.style.insert_page + " " + book.style.page_footer);
        assertEquals(uploaded, book.cover.pic);
    }

    private static String coverPic(BookDesignActivity design) {
        // Reads the activity's private orderBook field by reflection. String.valueOf turns a null
        // picture into "null", so polling with startsWith does not throw.
        return String.valueOf(((OrderBook) ReflectionHelpers.getField(design, "orderBook")).cover.pic);
    }

    @Test
    public void recommendationsAreChosenAndSaved() {
        BookDetailActivity detail = openBook("13900000008");
        SetRecommendMessageActivity recommend;
        synchronized (server) { // the recommendations are still on their way when save is tapped
            wxs(detail).editRecommend();
            recommend = next(SetRecommendMessageActivity.class);
            click(recommend.findViewById(R.id.tv_save));
        }
        // Row 1 of the full recommendation list is chosen, and the share link is built from the
        // book's code.
        row(recommend.getWindow().getDecorView(), R.id.all_recommend, 1).findViewById(R.id.tv_button).performClick();
        click(recommend.findViewById(R.id.tv_share));
        ShareBottomSheet sheet = (ShareBottomSheet) recommend.getSupportFragmentManager().findFragmentByTag("ShareBottomSheet");
        assertEquals("https://books.example/share/" + detail.getBookInfo().book_code, sheet.getArguments().getString("link"));
        sheet.getView().findViewById(R.id.tv_wechat).performClick();
        waitForToast("您还未安装微信客户端");
        click(recommend.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        reply(detail, recommend);
        // After the second save, the detail must hold exactly one recommendation, the one chosen
        // above.
        waitFor(() -> detail.getBookInfo().recommend.size() == 1);
        assertEquals("阿青", detail.getBookInfo().recommend.get(0).nickname);
    }
}

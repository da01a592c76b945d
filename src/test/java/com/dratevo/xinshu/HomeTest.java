/*
 * Robolectric tests drive the home tab against the test server. Each test first sets token with
 * signIn and can seed diaries or books through call() with that token. It then builds HomeActivity
 * with openHome and acts on the timeline rows, following the screens those clicks open with next()
 * and handing results back with reply(). openHome sets home, fragment and list together, and every
 * row, sections() and types() helper reads list, so it must run before them.
 */
package com.dratevo.xinshu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.app.ui.activity.CheckBookActivity;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.MoodDetailActivity;
import com.dratevo.xinshu.app.ui.activity.NewDiaryActivity;
import com.dratevo.xinshu.app.ui.activity.TodayInHistoryActivity;
import com.dratevo.xinshu.app.ui.adapter.TodayHistoryPagerAdapter;
import com.dratevo.xinshu.app.ui.dialog.CouponsListDialog;
import com.dratevo.xinshu.app.ui.dialog.DetectionWechatDialog;
import com.dratevo.xinshu.app.ui.fragment.HomeFragment;
import com.dratevo.xinshu.image.ShowImageActivity;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import cn.bingoogolapple.bgabanner.BGABanner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: timeline, writing a diary, viewing a mood, today in history and the coupon pop-up.
 */
public class HomeTest extends AppTestCase {

    /**
     * call() sends this as the Authorization header, so each test assigns it from signIn before
     * seeding anything.
     */
    private String token;
    private HomeActivity home;
    private HomeFragment fragment;
    private RecyclerView list;

    /**
     * The builder stays a GET unless post() is called, so a null json means GET and anything else
     * a JSON POST. The path is appended as-is to server.url(), and every caller passes it without
     * a leading slash. The raw body text is returned.
     */
    private String call(String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + path).header("Authorization", token);
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    /**
     * Writes the entry straight to the server without going through the UI, so the timeline
     * already holds it when openHome loads.
     */
    private void addMood(String text, String time) throws Exception {
        call("api/book/xinshu_diary/add", "{\"text\":\"" + text + "\",\"time\":\"" + time + "\",\"pics\":[]}");
    }

    /** Today's month and day four years ago, moved by the given days. */
    private static String pastToday(int days) {
        // Calendar.add carries across field limits, so days = -1 on the first of a month rolls
        // back into the previous month of that year. %tF prints year-month-day, and a fixed
        // 08:00:00 time is appended.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -4);
        c.add(Calendar.DAY_OF_MONTH, days);
        return String.format("%tF 08:00:00", c);
    }

    /**
     * findViewsWithText collects views whose text contains the string, so a partial match counts.
     * The page's fragment must already have its view, which is why the caller makes the page
     * current first.
     */
    private static boolean pageShows(ViewPager pager, int position, String text) {
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private void openHome() {
        // setup() takes the activity through create, start and resume, so the fragment's view can
        // be searched right away.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fragment = fragment(home, HomeFragment.class);
        list = fragment.getView().findViewById(R.id.view_main);
        // The wait ends once the adapter is attached and at least two sections have loaded.
        waitFor(() -> list.getAdapter() != null && sections().size() >= 2);
    }

    @SuppressWarnings("unchecked")
    private List<XinShuMoodSection> sections() {
        // Reads the adapter's backing list directly, so this cast holds only while view_main is a
        // BaseQuickAdapter over XinShuMoodSection.
        return (List<XinShuMoodSection>) ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private String types() {
        StringBuilder sb = new StringBuilder();
        // Each section's item type is appended in order, one character per row while types stay
        // single-digit, so a whole layout can be checked with one string.
        for (XinShuMoodSection s : sections()) sb.append(s.getItemType());
        return sb.toString();
    }

    /** The row of an adapter position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only asks for a layout. Idling the main looper runs that layout, and
        // without it findViewHolderForAdapterPosition returns null and the next line throws.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView bookNameView(NewDiaryActivity diary) {
        // Valid only once the bottom dialog fragment is attached and has its dialog; bookName
        // guards that.
        return ((DialogFragment) diary.getSupportFragmentManager().findFragmentByTag("NewDiaryBottomDialog"))
                .getDialog().findViewById(R.id.tv_book_name);
    }

    private static String bookName(NewDiaryActivity diary) {
        DialogFragment d = (DialogFragment) diary.getSupportFragmentManager().findFragmentByTag("NewDiaryBottomDialog");
        // Returns an empty string while the fragment or its dialog is absent, so waitFor can poll
        // it before the dialog appears without throwing.
        return d == null || d.getDialog() == null ? "" : bookNameView(diary).getText().toString();
    }

    @Test
    public void timelinePagesByDateWithBannerAndHistoryDot() throws Exception {
        token = signIn("13900000001", "pw0001", true);
        addMood("往年的今天", pastToday(0));
        // Integer division puts i 0 to 4 on day 01 and i 5 to 9 on day 02, and the minute follows
        // i, so all ten times differ.
        for (int i = 0; i < 10; i++) addMood("日记" + i, "2020-06-0" + (1 + i / 5) + " 10:0" + i);
        openHome();
        // One character per row in timeline order. The layout awaited after scrolling equals this
        // string with "14" appended, which are the rows the next page adds.
        assertEquals("021313333313333314141314", types());
        View head = row(list, 0);
        waitFor(() -> ((BGABanner) head.findViewById(R.id.banner_guide_content)).getItemCount() == 3);
        // Row 1's dot comes from the entry posted with pastToday(0).
        waitFor(() -> row(list, 1).findViewById(R.id.point).getVisibility() == View.VISIBLE);

        // Binding the last row asks for the next page. Afterwards the final row is a plain
        // TextView that carries the end-of-list text.
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> types().equals("02131333331333331414131414"));
        waitFor(() -> ((TextView) row(list, list.getAdapter().getItemCount() - 1)).getText().toString().equals("没有更多了"));
    }

    @Test
    public void titleFadesInOnScrollWithCommaDecimals() {
        // Locale.GERMANY formats decimals with a comma, which is the case under test. The finally
        // block restores the saved default even when the assertion fails, so later tests keep
        // their locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            token = signIn("13900000008", "pw0008", true);
            openHome();
            row(list, 0);
            list.scrollBy(0, 100);
            assertTrue(Color.alpha(((TextView) fragment.getView().findViewById(R.id.tv_tile)).getCurrentTextColor()) > 0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void writeDiaryWithPictureGoesOnTopOfTimeline() throws Exception {
        token = signIn("13900000002", "pw0002", true);
        // Two books are added. The editor's default, awaited below, is the one added second.
        call("api/book/xinshu_diary/book/add", "{\"book_name\":\"旅行日记\"}");
        call("api/book/xinshu_diary/book/add", "{\"book_name\":\"家庭日记\"}");
        openHome();
        row(list, 2).findViewById(R.id.today_content).performClick();
        NewDiaryActivity diary = next(NewDiaryActivity.class);
        waitFor(() -> bookName(diary).equals("家庭日记"));
        diary.findViewById(R.id.tv_save).performClick();
        // Saving with neither text nor a picture only raises this toast.
        assertEquals("请添加文字或图片", ShadowToast.getTextOfLatestToast());
        bookNameView(diary).performClick();
        CheckBookActivity check = next(CheckBookActivity.class);
        // Row 1 of the chooser is picked and its result is delivered back through reply. The
        // editor then shows the first book added.
        row(check.findViewById(R.id.view_main), 1).performClick();
        check.findViewById(R.id.tv_save).performClick();
        reply(diary, check);
        assertEquals("旅行日记", bookName(diary));

        ((EditText) diary.findViewById(R.id.edit_name)).setText("今天去了海边");
        // The permission must be granted before the add slot is tapped, since that tap starts the
        // ACTION_GET_CONTENT picker checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pics = diary.findViewById(R.id.recyclerView);
        row(pics, 0).performClick();
        Intent pick = shadowOf(diary).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sea.jpg");
        // A 4×3 image is written as PNG data despite the .jpg name. receiveResult then returns its
        // file Uri as the picked result.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(diary).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, pics.getAdapter().getItemCount());

        row(pics, 0).performClick();
        ShowImageActivity viewer = next(ShowImageActivity.class);
        // Opened from the editor, the lone picture shows "1/1" and offers delete.
        assertEquals("1/1", text(viewer, R.id.title));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tv_delete).getVisibility());

        // the picture's cached copy is cleared before the save: the failure is shown, nothing posted
        File copy = new File(((ImageBean) ((BaseQuickAdapter) pics.getAdapter()).getData().get(0)).src), aside = new File(copy + ".aside");
        assertTrue(copy.renameTo(aside));
        ShadowToast.reset();
        diary.findViewById(R.id.tv_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, diary.findViewById(R.id.progressbar).getVisibility());
        assertTrue(aside.renameTo(copy));
        click(diary.findViewById(R.id.tv_save));
        // reply hands the closed editor's result to home. The new diary sits at index 3 under the
        // section at index 2, carrying the typed text.
        reply(home, diary);
        assertEquals(1, sections().get(2).getItemType());
        assertEquals(5, sections().get(3).getItemType());
        assertEquals("今天去了海边", sections().get(3).xinshuMood.text);

        // Reloading replaces that row with the server's copy, whose picture src contains /media/,
        // so the picture was uploaded.
        fragment.onRefresh();
        waitFor(() -> sections().get(3).getItemType() == 4);
        assertTrue(sections().get(3).xinshuMood.pics.get(0).src.contains("/media/"));
        // The server's book list shows that only the chosen book gained a chapter.
        JsonArray books = new JsonParser().parse(call("api/book/books?book_type=diarybook", null)).getAsJsonObject().getAsJsonArray("data");
        assertEquals("旅行日记", books.get(1).getAsJsonObject().get("title").getAsString());
        assertEquals(1, books.get(1).getAsJsonObject().get("chapters").getAsInt());
        assertEquals(0, books.get(0).getAsJsonObject().get("chapters").getAsInt());
    }

    @Test
    public void diaryIsWrittenBeforeTheBookListArrives() {
        token = signIn("13900000008", "pw0008", true);
        openHome();
        NewDiaryActivity diary;
        // While the test holds the server's monitor, opening the editor, choosing a book with no
        // list loaded, typing and saving all happen without any response. The diary reaches home
        // only through the reply after the block.
        synchronized (server) { // the book list is still on its way
            row(list, 2).findViewById(R.id.today_content).performClick();
            diary = next(NewDiaryActivity.class);
            click(diary.findViewById(R.id.edit_name));
            bookNameView(diary).performClick();
            CheckBookActivity check = next(CheckBookActivity.class);
            click(check.findViewById(R.id.tv_save));
            reply(diary, check);
            ((EditText) diary.findViewById(R.id.edit_name)).setText("先写下来");
            diary.findViewById(R.id.tv_save).performClick();
        }
        reply(home, diary);
        assertEquals("先写下来", sections().get(3).xinshuMood.text);
    }

    @Test
    public void moodOpensDetailAndPicture() {
        token = signIn("13900000003", "pw0003", true);
        openHome();
        // Row 4 is a mood already on this account. Its detail shows the date and text, and its
        // first picture opens the viewer.
        row(list, 4).performClick();
        MoodDetailActivity detail = next(MoodDetailActivity.class);
        assertEquals("2019.05.02", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(visibleTexts(detail).contains("海边的日落"));
        row(detail.findViewById(R.id.recyclerView), 0).performClick();
        ShowImageActivity viewer = next(ShowImageActivity.class);
        assertEquals("1/1", text(viewer, R.id.title));
    }

    @Test
    public void todayInHistoryShowsPastYearsAndShares() throws Exception {
        token = signIn("13900000004", "pw0004", true);
        addMood("往年的今天", pastToday(0));
        addMood("往年的昨天", pastToday(-1));
        openHome();
        waitFor(() -> row(list, 1).findViewById(R.id.point).getVisibility() == View.VISIBLE);
        // Tapping today-in-history hides the dot at once and sets the preference that getToday
        // reads.
        row(list, 1).findViewById(R.id.today_in_history).performClick();
        assertFalse(row(list, 1).findViewById(R.id.point).getVisibility() == View.VISIBLE);
        assertTrue(new ImplPreferencesHelper().getToday());

        TodayInHistoryActivity history = next(TodayInHistoryActivity.class);
        waitFor(() -> visibleTexts(history).contains("往年的今天"));
        // the middle page is today, the one before it the day before
        ViewPager pager = history.findViewById(R.id.view_pager);
        // MIDDLE_LENGTH is today's page. setCurrentItem with smoothScroll false switches at once,
        // so page middle − 1 exists before pageShows searches it. The check on middle shows that
        // yesterday's entry is not also on today's page.
        int middle = TodayHistoryPagerAdapter.MIDDLE_LENGTH;
        pager.setCurrentItem(middle - 1, false);
        waitFor(() -> pageShows(pager, middle - 1, "往年的昨天"));
        assertFalse(pageShows(pager, middle, "往年的昨天"));
        history.findViewById(R.id.tv_share).performClick();
        // Sharing without WeChat installed ends in this toast.
        waitForToast("您还未安装微信客户端");
    }

    @Test
    public void couponDialogClaimsCoupon() throws Exception {
        token = signIn("13900000005", "pw0005", true);
        openHome();
        // The coupon dialog opens by itself once home loads for this account.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponsListDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.rv_coupons);
        TextView use = row(coupons, 0).findViewById(R.id.tv_use);
        assertEquals("立即领取", use.getText().toString());
        use.performClick();
        // Claiming relabels the same button in place and the dialog stays open. The server's
        // coupon list then holds the coupon.
        waitFor(() -> "立即使用".equals(((TextView) row(coupons, 0).findViewById(R.id.tv_use)).getText().toString()));
        assertTrue(dialog.isShowing());
        assertTrue(call("api/user/coupons", null).contains("新人立减券"));
    }

    @Test
    public void couponDialogShowsAtMostOnceInSixHours() {
        token = signIn("13900000006", "pw0006", true);
        // 5 h is 18,000,000 ms ago, inside the six-hour window, so showCouponActivity shows
        // nothing. At 7 h ago the dialog appears.
        new ImplPreferencesHelper().setShowPopTime(System.currentTimeMillis() - 5 * 3600 * 1000L);
        openHome();
        List<CouponsActivity> one = new ArrayList<>();
        one.add(new CouponsActivity());
        fragment.showCouponActivity(one, "bg");
        assertFalse(ShadowDialog.getLatestDialog() instanceof CouponsListDialog);
        new ImplPreferencesHelper().setShowPopTime(System.currentTimeMillis() - 7 * 3600 * 1000L);
        fragment.showCouponActivity(one, "bg");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponsListDialog);
    }

    @Test
    public void newDiaryWithoutWechatAsksToBind() {
        // With signIn's third argument false, tapping today's entry shows DetectionWechatDialog.
        token = signIn("13900000007", "pw0007", false);
        openHome();
        row(list, 2).findViewById(R.id.today_content).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DetectionWechatDialog);
    }
}

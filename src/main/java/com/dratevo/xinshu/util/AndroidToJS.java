package com.dratevo.xinshu.util;

import android.os.Parcel;
import android.webkit.JavascriptInterface;

import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.ui.activity.AddBookMessageActivity;
import com.dratevo.xinshu.app.ui.activity.BookDesignActivity;
import com.dratevo.xinshu.app.ui.activity.BookDetailActivity;
import com.dratevo.xinshu.app.ui.activity.SetRecommendMessageActivity;
import com.dratevo.xinshu.model.bean.OrderBook;

/**
 * The book page's JavaScript bridge, registered by BookDetailActivity as "wxs": the page calls
 * e.g. wxs.editMonth("201805", "") or wxs.designBook(1). The screens opened here answer with
 * result codes that BookDetailActivity.onActivityResult already handles. Calls come in on a
 * binder thread, so the work is posted to the activity's main thread. Everything that needs the
 * book does nothing until the book info has loaded.
 */
public class AndroidToJS {

    /**
     * Held for the life of the bridge; every call runs through this activity's main thread.
     */
    private final BookDetailActivity activity;

    public AndroidToJS(BookDetailActivity activity) {
        this.activity = activity;
    }

    /** Month editor for month "yyyyMM" (empty: the month shown); messageId may be empty. */
    @JavascriptInterface
    public void editMonth(final String month, final String messageId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JavaScript may pass null, which is turned into "" before it reaches the
                // activity.
                activity.goBookMonthContentActivity(month == null ? "" : month, messageId == null ? "" : messageId);
            }
        });
    }

    @JavascriptInterface
    public void editThanks() {
        editMessage("thanks");
    }

    @JavascriptInterface
    public void editPreface() {
        editMessage("preface");
    }

    private void editMessage(final String type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrderBook book = activity.getBookInfo();
                if (book != null) {
                    AddBookMessageActivity.startActivityFResult(activity,
                            Constants.START_ADD_BOOK_MESSAGE_ACTIVITY, book, type);
                }
            }
        });
    }

    @JavascriptInterface
    public void editRecommend() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrderBook book = activity.getBookInfo();
                if (book != null) {
                    // Shares the request code used by editThanks and editPreface.
                    SetRecommendMessageActivity.startActivityFResult(activity,
                            Constants.START_ADD_BOOK_MESSAGE_ACTIVITY, book);
                }
            }
        });
    }

    /** Design screen on tab select: 0 cover, 1 product, 2 inserts. */
    @JavascriptInterface
    public void designBook(final int select) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrderBook book = activity.getBookInfo();
                // Any other tab number is ignored, as is any call made before the book has loaded.
                if (book != null && select >= 0 && select <= 2) {
                    BookDesignActivity.startResult(activity, book, select);
                }
            }
        });
    }

    /**
     * Asks the server for the book info again (title and page count). The activity has no public
     * refresh, so a copy of the book flagged need_upgrade is shown: showBookInfo then requests the
     * info, and the answer replaces the copy.
     */
    @JavascriptInterface
    public void refresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrderBook book = activity.getBookInfo();
                if (book == null) {
                    return;
                }
                // A parcel round trip gives a separate object, so the activity's current book is
                // never flagged.
                Parcel parcel = Parcel.obtain();
                book.writeToParcel(parcel, 0);
                // Without moving the position back to 0, reading would start where writing
                // stopped.
                parcel.setDataPosition(0);
                OrderBook copy = OrderBook.CREATOR.createFromParcel(parcel);
                // The parcel goes back to the pool only after the copy has been read from it.
                parcel.recycle();
                copy.need_upgrade = true;
                // need_republish can be null; the copy carries false instead.
                if (copy.need_republish == null) {
                    copy.need_republish = false;
                }
                activity.showBookInfo(copy);
            }
        });
    }
}

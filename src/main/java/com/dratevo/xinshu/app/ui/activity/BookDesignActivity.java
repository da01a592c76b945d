/*
 * Runs the book design screen, where the user edits a book in one of three fragments chosen from a
 * bottom tab bar. initEventAndData reads the OrderBook and the starting tab from the launch
 * intent, builds the book info URL, asks the presenter to load the book, and then attaches the
 * three fragments with the chosen one visible. Tab clicks show a fragment, pass it the current
 * orderBook and recolour the tab bar. The last tab checks the title and author from the cover
 * fragment and either opens the detail screen directly or saves first and opens it from
 * showResponsBean. The back button and the back key both return the current orderBook as the
 * result and finish.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.BookDesignContract;
import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.app.ui.fragment.BookConverFragment;
import com.dratevo.xinshu.app.ui.fragment.BookInsertsFragment;
import com.dratevo.xinshu.app.ui.fragment.BookProductFragment;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderBookCover;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.List;

/**
 * 书籍设计界面
 */
public class BookDesignActivity extends BaseActivity<BookDesignPresenter> implements BookDesignContract.View {

    /**
     * The book being edited; showBookInfo replaces it with the loaded copy, and setResultActivity
     * returns it.
     */
    private OrderBook orderBook;
    private BookConverFragment bookConverFragment;
    private BookProductFragment productFragment;
    private BookInsertsFragment insertsFragment;
    /**
     * Book info URL built from a book id; showResponsBean rebuilds it from the response's book_id
     * before reloading.
     */
    private String url;
    /**
     * book_type and user_id are read once from the first orderBook and reused for every reload
     * request.
     */
    private String book_type;
    private String user_id;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_mid)
    ImageView iv_mid;
    @BindView(R.id.tv_mid)
    TextView tv_mid;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Starting tab index from the launch extra, default 0; 0, 1 and 2 match the fragment order in
     * initFragment.
     */
    int select;

    /**
     * Nests orderBook and select in a Bundle under the key "Bundle", which initEventAndData reads
     * back, so the keys must stay in step; the result returns under START_BOOK_DESIGN_ACTIVITY.
     */
    public static void startResult(Activity from, OrderBook orderBook, int select) {
        Intent intent = new Intent(from, BookDesignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderBook", orderBook);
        bundle.putInt("select", select);
        intent.putExtra("Bundle", bundle);
        from.startActivityForResult(intent, Constants.START_BOOK_DESIGN_ACTIVITY);
        from.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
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
        super.initEventAndData();
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        // Requires the "Bundle" extra with a non-null "orderBook" as startResult puts them;
        // without it these reads throw a NullPointerException.
        orderBook = bundle.getParcelable("orderBook");
        select = bundle.getInt("select", 0);
        url = getString(R.string.book_info_url, "https://books.example", orderBook.id);
        book_type = orderBook.book_type;
        user_id = orderBook.getBookUserId();
        // The loaded book comes back through showBookInfo, which sets the title view and replaces
        // orderBook.
        mPresenter.getBookInfo(url, book_type, user_id);
        initFragment();
    }

    private void initFragment() {
        bookConverFragment = BookConverFragment.newInstance(url, orderBook);
        productFragment = BookProductFragment.newInstance(url, orderBook);
        insertsFragment = BookInsertsFragment.newInstance(url, orderBook);
        // The argument order fixes the indexes: with select 1, productFragment is shown and the
        // other two are added hidden.
        loadMultipleRootFragment(R.id.fragment_contain, select, bookConverFragment, productFragment, insertsFragment);
        changeBottomView(select);
    }


    /**
     * Each tab passes the current orderBook to its fragment, so a fragment sees a book reloaded
     * through showBookInfo only when its tab is clicked again.
     */
    @OnClick({R.id.iv_back, R.id.con_book_editor, R.id.con_book_date, R.id.con_book_style,
            R.id.con_book_bus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResultActivity();
                break;
            case R.id.con_book_editor:
                showHideFragment(bookConverFragment);
                if (bookConverFragment != null)
                    bookConverFragment.showBookInfo(orderBook);
                changeBottomView(0);
                break;
            case R.id.con_book_date:
                showHideFragment(productFragment);
                if (productFragment != null)
                    productFragment.showBookInfo(orderBook);
                changeBottomView(1);
                break;
            case R.id.con_book_style:
                showHideFragment(insertsFragment);
                if (insertsFragment != null)
                    insertsFragment.showBookInfo(orderBook);
                changeBottomView(2);
                break;
            case R.id.con_book_bus:
                // Position 3 highlights the same right tab as position 2.
                changeBottomView(3);
                String bookUserName = bookConverFragment.getBookUserName();
                String bookTitle = bookConverFragment.getBookTitle();
                boolean titleChanged = bookConverFragment.getTitleisChange();
                // Both fields must be non-empty; otherwise a toast is shown and nothing is saved
                // or opened.
                if (TextUtils.isEmpty(bookUserName) || TextUtils.isEmpty(bookTitle)) {
                    ToastUtil.shortShow("书名和作者不得为空");
                } else {
                    // If neither title nor author differs from orderBook, no save request is sent
                    // and the detail screen opens at once; return leaves onClick.
                    if (TextUtils.equals(orderBook.title, bookTitle) && TextUtils.equals(orderBook.author, bookUserName)) {
                        BookDetailActivity.start(this, orderBook.book_type, orderBook.title, orderBook.getBookUserId(), StringUtils.getBookInfoWebUrl(this, orderBook), String.valueOf(orderBook.id), orderBook.source_type_id,true);
                        return;
                    }

                    // The type string "title" or "author" comes back in showResponsBean, where
                    // both cases open the detail screen.
                    mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://books.example"), StringUtils.getEditNmaeParameter(bookUserName, bookTitle, orderBook), titleChanged ? "title" : "author");
                }
                break;
        }
    }

    private void setResultActivity() {
        Intent intent = new Intent();
        intent.putExtra("orderBook", orderBook);
        // Returns result code 20002 with the current orderBook to the activity that called
        // startResult.
        setResult(20002, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like the back button so the result is always set before finishing;
        // returning true consumes the key, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show(JsonObject jsonObject) {

    }

    @Override
    public void showBookConverList(List<OrderBookCover> orderBookCovers) {

    }

    @Override
    public void showBookConverPic(List<String> coverPics) {

    }

    @Override
    public void showResponsBean(ResponsBean responsBean, String type) {//保存
        // Type strings not listed here are ignored.
        switch (type) {
            case "cover":
            case "pic":
            case "product":
            case "insert":
            case "foot":
                // Overwrites url with the saved book's id, so later reloads use that id.
                url = getString(R.string.book_info_url, "https://books.example", responsBean.book_id);
                mPresenter.getBookInfo(url, book_type, user_id);
                break;
            case "title":
            case "author":
                // Uses the orderBook field, which showBookInfo may have replaced after loading;
                // the saved title and author are put into it first.
                orderBook.title = bookConverFragment.getBookTitle();
                orderBook.author = bookConverFragment.getBookUserName();
                BookDetailActivity.start(this, orderBook.book_type, orderBook.title, orderBook.getBookUserId(), StringUtils.getBookInfoWebUrl(this, orderBook), String.valueOf(orderBook.id), orderBook.source_type_id,true);
                break;
        }
    }

    @Override
    public void showBookInfo(OrderBook orderBook) {
        this.orderBook = orderBook;
        title.setText(orderBook.title);
    }

    @Override
    public void showBookProduct(List<BookProductsBean> bookProductsBeans, String type) {

    }

    @Override
    public void showUploadImageUrl(ImageBean imageUrl) {

    }

    /**
     * Position 0 highlights the left tab, 1 the middle, 2 or 3 the right; the others use the plain
     * colour and icon, and any other value such as 4 leaves all three plain.
     */
    private void changeBottomView(int position) {

        tv_right.setTextColor(position == 2 || position == 3 ? 0xFFF56368 : 0xFF5A5A5A);
        tv_mid.setTextColor(position == 1 ? 0xFFF56368 : 0xFF5A5A5A);
        tv_left.setTextColor(position == 0 ? 0xFFF56368 : 0xFF5A5A5A);
        iv_left.setImageResource(position == 0 ? R.mipmap.icon_cover_sel : R.mipmap.icon_cover_nor);
        iv_mid.setImageResource(position == 1 ? R.mipmap.icon_style_sel : R.mipmap.icon_style_nor);
        iv_right.setImageResource(position == 2 || position == 3 ? R.mipmap.icon_label_sel : R.mipmap.icon_label_nor);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_design_detail;
    }

}

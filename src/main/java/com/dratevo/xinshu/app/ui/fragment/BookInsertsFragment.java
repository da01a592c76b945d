/*
 * Shows a two-tab picker for a book's insert page and its page-footer background. The left tab
 * lists inserts and the right tab lists backgrounds. A horizontal RecyclerView shows the options
 * for the current tab, with a preview image and a tip above it. On start the fragment reads its
 * url and OrderBook arguments and asks the presenter for both product lists, which come back
 * through showBookProduct. Picking an option marks it checked and sends an edit. showResponsBean
 * then requests the updated book, and showBookInfo redraws the active tab, chosen by the type
 * field, from the new OrderBook.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.BookDesignContract;
import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.app.ui.activity.BookDesignActivity;
import com.dratevo.xinshu.app.ui.adapter.BookDesignMonthAdapter;
import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderBookCover;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;

import java.util.List;

public class BookInsertsFragment extends BaseFragment<BookDesignPresenter>implements BookDesignContract.View {
    private static final String TAG = "BookInsertsFragment";
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.image_line_left)
    ImageView image_line_left;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Each adapter is built once and then reused. Both tabs share one RecyclerView and swap which
     * adapter it shows.
     */
    private BookDesignMonthAdapter bookDesignInsertAdapter;
    private BookDesignMonthAdapter bookDesignfooterAdapter;
    /**
     * Index of the tab the underline sits under now: 0 is the left (insert) tab and 1 is the right
     * (background) tab. The next underline animation starts from this tab.
     */
    private int lastSelect;
    private String user_id;
    private String type; // insert  or  background
    /**
     * Starts as the url argument. It is replaced by each non-empty preview url and, in
     * showResponsBean, by the book info address.
     */
    private String url;
    private OrderBook orderBook;
    private String book_type;

    /**
     * Stays null until the presenter delivers the list. Tab clicks and showBookInfo do nothing for
     * a tab whose list is still null.
     */
    private List<BookProductsBean> backgroundBeans;
    private List<BookProductsBean> insertBeans;


    /**
     * Puts the url and the OrderBook into the arguments bundle so they survive re-creation of the
     * fragment. initEventAndData reads them back under the same keys.
     */
    public static BookInsertsFragment newInstance(String url ,OrderBook orderBook) {
        Bundle args = new Bundle();
        BookInsertsFragment fragment = new BookInsertsFragment();
        args.putParcelable("orderBook", orderBook);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_insert;
    }

    /**
     * Needs the orderBook argument, because its book_type and user id are read straight away.
     */
    @Override
    protected void initEventAndData() {
        url = getArguments().getString("url");
        orderBook = getArguments().getParcelable("orderBook");
        book_type = orderBook.book_type;
        // lastSelect is 0 before changeTopView(0) runs, so the first animation moves from the left
        // tab to itself. In effect it only sets type to insert and sets the tab colors.
        lastSelect = 0;
        user_id = orderBook.getBookUserId();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Both lists load asynchronously. The background reply only stores its list, while the
        // insert reply also draws the insert tab, which is the tab shown first.
        mPresenter.getBookBackground(getString(R.string.get_footer_url));
        mPresenter.getBookInserts(getString(R.string.get_inserts_url));
        changeTopView(0);
    }




    /**
     * Switches tab, but only once that tab's list has arrived. It shows the preview and tip for
     * the current choice, moves the underline and shows that tab's adapter.
     */
    @OnClick({R.id.tv_title_left, R.id.tv_title_right})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                if (backgroundBeans != null) {
                    changeView(StringUtils.getfooterPicUrl(backgroundBeans, orderBook.style.page_footer),
                            StringUtils.getBgTip(backgroundBeans, orderBook.style.page_footer, getContext()));
                    changeTopView(1);
                    creatDesignBGAdapter(backgroundBeans, "background");
                }
                break;
            case R.id.tv_title_left:
                if (insertBeans != null) {
                    changeView(StringUtils.getInsertUrl(getContext(), orderBook.style.insert_page),
                            StringUtils.getInsertTip(insertBeans, orderBook.style.insert_page, getContext()));
                    changeTopView(0);
                    creatDesignInsertsAdapter(insertBeans, "insert");
                }
                break;
        }
    }


    /**
     * Animates the underline from the previous tab's position to the new one, then records the new
     * tab. type must follow the index because showBookInfo relies on it. The first color goes to
     * the selected tab and the second to the other tab.
     */
    private void changeTopView(int index) {
        animatorForLine(image_line_left, getViewPoint(getTextView(lastSelect)), getViewPoint(getTextView(index)));
        lastSelect = index;
        type = (index == 0 ? "insert" : "background");
        tv_title_left.setTextColor(index == 0 ? 0xFF5A5A5A : 0xFF7A7A7A);
        tv_title_right.setTextColor(index == 1 ? 0xFF5A5A5A : 0xFF7A7A7A);
    }

    /**
     * Computes the underline's translationX. For example, a left tab with left 0 and width 100 and
     * a line width of 40 gives 0 - 200 - 20 = -220. A right tab with left 100 and width 100 gives
     * 100 - 200 - 60 = -160. The left case divides by 2 in integer math.
     */
    private float getViewPoint(View v) {
        if (v.getId() == tv_title_left.getId()) {
            return v.getLeft() - v.getWidth() * 2 - image_line_left.getWidth() / 2;
        }
        return v.getLeft() - v.getWidth() * 2 - image_line_left.getWidth() * 1.5F;
    }

    private View getTextView(int index) {
        if (index == 0) {
            return tv_title_left;
        } else if (index == 1) {
            return tv_title_right;
        } else {
            // Any index other than 0 or 1 falls back to the line image itself.
            return image_line_left;
        }
    }

    /**
     * Plays one 500 ms translationX move on the view, with no repeat.
     */
    private void animatorForLine(View view, float startFloat, float endFloat) {
        Log.d(TAG, "animatorForLine: startFloat = " + startFloat + "   ,endFloat = " + endFloat);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", startFloat, endFloat);
        translationX.setDuration(500);
        translationX.setRepeatCount(0);
        translationX.start();
    }


    /**
     * An empty image url keeps the current preview and url. An empty tip hides the tip view.
     */
    public void changeView(String imageUrl, String tip) {
        if (!TextUtils.isEmpty(imageUrl)) {
            url = imageUrl;
            GlideUtils.loadBookCoverImage(image, url);
        }
        if (!TextUtils.isEmpty(tip)) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(tip);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the insert adapter on first use and wires the click that saves a choice. Later calls
     * only replace the data, so the listener and the style it captured stay as first set.
     */
    private void creatDesignInsertsAdapter(List<BookProductsBean> insertBeans, final String style) {
        if (bookDesignInsertAdapter == null) {
            bookDesignInsertAdapter = new BookDesignMonthAdapter(StringUtils.getDesignInsertsList(insertBeans, getContext(), orderBook.style.insert_page), getContext());
            bookDesignInsertAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item is checked locally right away, then its codeName is sent to
                    // the presenter as the new insert, together with style.
                    ImageBean insertBean = (ImageBean) adapter.getItem(position);
                    changeDataAdapter(adapter, position);
                    mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://bookshop.example"), StringUtils.getEditInsertParameter(insertBean.codeName, orderBook), style);
                }
            });
        } else {
            bookDesignInsertAdapter.setNewData(StringUtils.getDesignInsertsList(insertBeans, getContext(), orderBook.style.insert_page));
        }
        recyclerView.setAdapter(bookDesignInsertAdapter);
    }

    /**
     * Follows the same pattern as the insert adapter, using the footer list and the footer edit
     * parameters.
     */
    private void creatDesignBGAdapter(List<BookProductsBean> backgroundBeans, final String style) {
        if (bookDesignfooterAdapter == null) {
            bookDesignfooterAdapter = new BookDesignMonthAdapter(StringUtils.getDesignFooterList(backgroundBeans, orderBook.style.page_footer), getContext());
            bookDesignfooterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageBean insertBean = (ImageBean) adapter.getItem(position);
                    changeDataAdapter(adapter, position);
                    mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url, "https://bookshop.example"), StringUtils.getEditfooterParameter(insertBean.codeName, orderBook), style);
                }
            });
        } else {
            bookDesignfooterAdapter.setNewData(StringUtils.getDesignFooterList(backgroundBeans, orderBook.style.page_footer));
        }
        recyclerView.setAdapter(bookDesignfooterAdapter);

    }


    /**
     * Checks only the item at index, clears all the others, then redraws the whole list. For
     * example, index 2 in a list of 4 leaves items 0, 1 and 3 unchecked.
     */
    private void changeDataAdapter(BaseQuickAdapter adapter , int index) {
        List data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ImageBean temp = ((ImageBean) data.get(i));
            temp.checked = index == i;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Results this screen does not use are ignored.
     */
    @Override
    public void show(JsonObject object) {

    }

    @Override
    public void showBookConverList(List<OrderBookCover> covers) {

    }

    @Override
    public void showBookConverPic(List<String> urls) {

    }

    /**
     * Receives the refreshed book after an edit. The new OrderBook replaces the old one so later
     * edits start from it, and the hosting activity also gets it. Only the active tab is redrawn.
     * The host must be a BookDesignActivity or the cast fails.
     */
    @Override
    public void showBookInfo(OrderBook orderBean) {
        this.orderBook = orderBean;
        ((BookDesignActivity)getActivity()).showBookInfo(orderBean);
        switch (type) {
            case "background":
                if (backgroundBeans != null) {
                    changeView(StringUtils.getfooterPicUrl(backgroundBeans, orderBean.style.page_footer),
                            StringUtils.getBgTip(backgroundBeans, orderBean.style.page_footer, getContext()));
                    creatDesignBGAdapter(backgroundBeans, "background");
                }
                break;
            case "insert":
                if (insertBeans != null) {
                    changeView(StringUtils.getInsertUrl(getContext(), orderBean.style.insert_page),
                            StringUtils.getInsertTip(insertBeans, orderBean.style.insert_page, getContext()));
                    creatDesignInsertsAdapter(insertBeans, "insert");
                }
                break;
        }

    }

    /**
     * In this method type is the parameter, not the field.
     */
    @Override
    public void showBookProduct(List<BookProductsBean> productsBeans, String type) {
        switch (type) {
            case "background":
                backgroundBeans = productsBeans;
                break;
            case "insert":
                // Only the insert reply draws, because the insert tab is shown first. The
                // background list waits for a tab switch.
                insertBeans = productsBeans;
                changeView(StringUtils.getInsertUrl(getContext(), orderBook.style.insert_page),
                        StringUtils.getInsertTip(insertBeans, orderBook.style.insert_page, getContext()));
                creatDesignInsertsAdapter(insertBeans, "insert");
                break;
        }

    }

    @Override
    public void showUploadImageUrl(ImageBean url) {

    }

    /**
     * Either edit reply leads to a fresh read of the book by its returned book_id, and the result
     * arrives in showBookInfo. This overwrites the url field with the info address.
     */
    @Override
    public void showResponsBean(ResponsBean responsBean, String tag) {
        switch (tag) {
            case "background":
            case "insert":
                url = getString(R.string.book_info_url, "https://bookshop.example", responsBean.book_id);
                mPresenter.getBookInfo(url, book_type, user_id);
                break;
        }

    }


    /**
     * The loading, empty, error and main states change nothing on this screen.
     */
    @Override
    public void stateError() {

    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void stateLoading() {

    }

    @Override
    public void stateMain() {

    }
}

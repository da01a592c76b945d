/*
 * Lets the user pick a print layout for a book order and shows the chosen layout's cover image and
 * tip. Setup reads the order and a cover URL from the arguments, builds a fixed list of six
 * layouts, shows the preview for the order's current type and fills a horizontal list. Tapping a
 * layout makes it the only checked item and sends an edit request to the presenter tagged
 * "product". A "product" response then triggers a book info request, whose result updates the
 * hosting activity and the preview. The order and URL fields are shared across these steps and are
 * replaced as results arrive.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.BookDesignContract;
import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.app.ui.activity.BookDesignActivity;
import com.dratevo.xinshu.app.ui.adapter.BookDesignProductAdapter;
import com.dratevo.xinshu.base.BaseFragment;
import com.dratevo.xinshu.model.bean.BookProductsBean;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderBookCover;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.util.GlideUtils;
import com.dratevo.xinshu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookProductFragment extends BaseFragment<BookDesignPresenter> implements BookDesignContract.View {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts as the argument URL, then is overwritten by any non-empty preview image URL and by
     * the book info request URL.
     */
    private String url;
    /**
     * book_type and user_id are read once from the order at setup and go into every book info
     * request; a later showBookInfo swaps the order but leaves these two as they were.
     */
    private String book_type;
    private String user_id;
    private BookDesignProductAdapter bookDesignProductAdapter;
    private List<BookProductsBean> productsBeans;
    /**
     * Current order: its type picks the preview, the tip and the layout list, and it feeds the
     * edit request parameters.
     */
    private OrderBook orderBook;

    /**
     * Both values travel in the argument bundle so initEventAndData can read them back; the order
     * must be non-null because setup reads its fields directly.
     */
    public static BookProductFragment newInstance(String url, OrderBook orderBook) {
        Bundle args = new Bundle();
        BookProductFragment fragment = new BookProductFragment();
        args.putParcelable("orderBook", orderBook);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns silently when either view is not bound. An empty image URL leaves the current cover
     * and the url field alone, while an empty tip hides the tip view rather than showing blank
     * text.
     */
    public void changeView(String image_url, String productTip) {
        if (image == null) {
            return;
        }
        if (tv_tip == null) {
            return;
        }
        if (!TextUtils.isEmpty(image_url)) {
            url = image_url;
            GlideUtils.loadBookCoverImage(image, image_url);
        }

        if (!TextUtils.isEmpty(productTip)) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(productTip);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEventAndData() {
        // Must run before showBookProduct, which reads orderBook.type.
        url = getArguments().getString("url");
        orderBook = getArguments().getParcelable("orderBook");
        book_type = orderBook.book_type;
        user_id = orderBook.getBookUserId();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Passing null makes showBookProduct build a new list instead of clearing one.
        showBookProduct(null,"product");
    }

    @Override
    public void showBookInfo(OrderBook orderBook) {
        this.orderBook = orderBook;
        ((BookDesignActivity) getActivity()).showBookInfo(orderBook);

        // productsBeans still holds the list built at setup, so the tip is looked up among the
        // same six layouts.
        changeView(StringUtils.getDesignProduct(orderBook.type), StringUtils.getProductTip(productsBeans, orderBook.type, getActivity()));
    }

    @Override
    public void showBookProduct(List<BookProductsBean> bookProductsBeans,String type) {
        // A non-null list is cleared and refilled in place, so whatever the caller passed is
        // replaced by the fixed set.
        if (bookProductsBeans==null){
            bookProductsBeans = new ArrayList<>();
        }else{
            bookProductsBeans.clear();
        }
        BookProductsBean a51 = new BookProductsBean("A5瀑布流", "A5-1", "https://static.photobook.example/assets/img/A5-1.2382e98a.jpg", "图文环绕 排版有呼吸");
        BookProductsBean a52 = new BookProductsBean("A5双栏", "A5-2", "https://static.photobook.example/assets/img/A5-2.1df573ba.jpg", "照片定宽 排版均匀");
        BookProductsBean a54 = new BookProductsBean("A5拾光", "A5-4", "https://static.photobook.example/assets/img/A5-4.53f7354b.jpg", "单独分页 灵活错落 杂志风");
        BookProductsBean a4 = new BookProductsBean("A4杂志版", "A4", "https://static.photobook.example/assets/img/A4.97712555.jpg", "照片更大 回忆更清晰 放大你的美");
        BookProductsBean a41 = new BookProductsBean("A4瀑布流", "A4-1", "https://static.photobook.example/assets/img/A4-1.4cb4ea84.jpg", "图文环绕 排版有呼吸");
        BookProductsBean a41child = new BookProductsBean("A4童趣版", "A4-1-child", "https://static.photobook.example/assets/img/A4-1-child.063c99f7.jpg", "A4童趣版");
        // Display order is this add order, not the declaration order above: a41child comes fourth,
        // ahead of a4 and a41.
        bookProductsBeans.add(a51);
        bookProductsBeans.add(a52);
        bookProductsBeans.add(a54);
        bookProductsBeans.add(a41child);
        bookProductsBeans.add(a4);
        bookProductsBeans.add(a41);

        // Kept so showBookInfo can look up the tip later.
        this.productsBeans = bookProductsBeans;
        changeView(StringUtils.getDesignProduct(orderBook.type), StringUtils.getProductTip(productsBeans, orderBook.type, getActivity()));
        // The first call builds the adapter; later calls only swap its data.
        creatDesignStyleAdapter(orderBook.type, bookProductsBeans);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_product;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showResponsBean(ResponsBean responsBean,String type) {
        switch (type){
            case "product":
                // Only the "product" tag is handled, and any other tag does nothing. The
                // response's book id goes into the info URL, which is also kept in url.
                url = getString(R.string.book_info_url, "https://photobook.example", responsBean.book_id);
                mPresenter.getBookInfo(url, book_type,user_id);
                break;
        }
    }

    /**
     * These contract callbacks and the state hooks below are left empty in this view.
     */
    @Override
    public void show(JsonObject response) {

    }
    @Override
    public void showUploadImageUrl(ImageBean imagePath) {

    }
    @Override
    public void showBookConverList(List<OrderBookCover> coverList) {

    }

    @Override
    public void showBookConverPic(List<String> urlList) {

    }
    /**
     *创建适配器
     * */
    private void creatDesignStyleAdapter(String type, List<BookProductsBean> beans) {
        // The adapter and its click listener are created once. Later calls only feed it a new list
        // built from the type, so the RecyclerView keeps the same adapter.
        if (bookDesignProductAdapter == null) {
            bookDesignProductAdapter = new BookDesignProductAdapter(StringUtils.getDesignList(type, beans), getActivity());
            bookDesignProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageBean imagesBean = (ImageBean) adapter.getItem(position);
                    // The check mark moves before the request goes out, so the list shows the
                    // choice while the edit is pending.
                    changeDataAdapter(adapter, position);
                    mPresenter.editBookDesignInfo(getString(R.string.book_thanks_url,"https://photobook.example"), StringUtils.getEditProductParameter(imagesBean.codeName, orderBook),"product");
                }

            });
            recyclerView.setAdapter(bookDesignProductAdapter);
        } else {
            bookDesignProductAdapter.setNewData(StringUtils.getDesignList(type, beans));
        }
    }
    /**
     * 改变Adapter中数据
     */
    private void changeDataAdapter(BaseQuickAdapter adapter, int position) {

        // Single selection: every item's checked flag is rewritten, true only at the tapped index.
        // Tapping index 2 of six leaves indices 0, 1, 3, 4 and 5 unchecked. The full refresh
        // redraws every row, since any of them may have lost its mark.
        List<ImageBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ImageBean imageBean = data.get(i);
            imageBean.checked = position == i;
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void stateMain() {

    }

    @Override
    public void stateError() {

    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void stateLoading() {

    }
}

/*
 * Lets the user choose which months of a book's content to keep or remove, then submits that
 * choice. startForResult passes an OrderBook, and initEventAndData uses it to ask the presenter
 * for the book's directory. show turns the returned JSON, keyed by year, into sorted
 * BookListDateBean rows shown by BookDirctoryChangeAdapter. Tapping a year's left area checks or
 * unchecks all of its months. The submit view then splits the months into kept and removed yyyyMM
 * strings for changeBCT, and showBCTR returns the response's book_id to the caller and closes the
 * screen.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.BookDetailContract;
import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.app.ui.adapter.BookDirctoryChangeAdapter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.BookListDateBean;
import com.dratevo.xinshu.model.bean.BookListDateMonthBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.DeleteItemForMonthParameter;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 修改书籍显示时间的配置
 */

public class ChangeBookContentTimeActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View {
    /**
     * Created by the first show call and reused after that; while it is still null the submit
     * click does nothing.
     */
    private BookDirctoryChangeAdapter adapter;
    private static final String TAG = "ChangeBookContentTimeAc";
    private String uid;
    private String bookType;
    private String wxId;
    private String source_type_id;
    private ImplPreferencesHelper helper;
    /**
     * Rows from the latest show call, one per year and already sorted; each response replaces
     * them.
     */
    private List<BookListDateBean> beanList;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_main)
    RecyclerView view_main;
    @BindView(R.id.con_book_style)
    ConstraintLayout con_book_style;
    private OrderBook orderBook;

    /**
     * Request code 10002 is also the result code that showBCTR sets. The OrderBook travels inside
     * a nested Bundle under "bundle", the same keys that initEventAndData reads back.
     */
    public static void startForResult(Activity from, OrderBook orderBook) {
        Intent intent = new Intent(from, ChangeBookContentTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderBook", orderBook);
        intent.putExtra("bundle", bundle);
        from.startActivityForResult(intent, 10002);
        from.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_list_date;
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
        // Assumes the screen was launched through startForResult; without the nested bundle or its
        // OrderBook these lines throw NullPointerException.
        orderBook = getIntent().getBundleExtra("bundle").getParcelable("orderBook");
        uid = orderBook.uid;
        bookType = orderBook.book_type;
        wxId = orderBook.weixin_id;
        source_type_id = orderBook.source_type_id;
        // A switch on a null String throws NullPointerException, and a type other than these three
        // requests no directory, so the list is never bound. wxbook is keyed by weixin_id, wbbook
        // by uid, and diarybook by source_id plus source_type_id; only diarybook hides
        // con_book_style.
        switch (bookType) {
            case "wxbook":
                con_book_style.setVisibility(View.VISIBLE);
                mPresenter.getBookDirectory(getString(R.string.book_directory_url, "https://bookstore.example", wxId, bookType));
                break;
            case "wbbook":
                con_book_style.setVisibility(View.VISIBLE);
                mPresenter.getBookDirectory(getString(R.string.book_directory_url, "https://bookstore.example", uid, bookType));
                break;
            case "diarybook":
                con_book_style.setVisibility(View.GONE);

                mPresenter.getBookDirectory(getString(R.string.diary_book_directory_url, "https://bookstore.example",orderBook.source_id,bookType, source_type_id));
                break;
        }

    }

    @Override
    public void show(JsonObject jsonObject) {
        // An empty or missing result still binds an empty list, so the empty view appears, but it
        // returns before stateMain is called.
        Log.d(TAG, "show: " + jsonObject);
        beanList = json2Bean(jsonObject);
        if (beanList == null || beanList.isEmpty()) {
            if (adapter == null) {
                bindAdapter(new ArrayList<BookListDateBean>());
            } else
                adapter.setNewData(new ArrayList<BookListDateBean>());
            return;
        }
        stateMain();
        if (adapter == null)
            bindAdapter(beanList);
        else
            adapter.setNewData(beanList);
    }

    private void bindAdapter(List<BookListDateBean> beanList) {
        adapter = new BookDirctoryChangeAdapter(beanList, this);
        // Clicking a row's con_left flips all of that year's months together, with the tv_status
        // label serving as the current state. When it reads 删除整年, every month is unchecked and the
        // label becomes 选择整年; otherwise every month is checked and the label becomes 删除整年.
        // notifyItemChanged then rebinds only that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookListDateBean bean = (BookListDateBean) adapter.getItem(position);
                List<BookListDateMonthBean> months = bean.months;
                switch (view.getId()) {
                    case R.id.con_left:
                        TextView tv_status = view.findViewById(R.id.tv_status);
                        if (tv_status.getText().toString().equals("删除整年")) {
                            for (BookListDateMonthBean item : months) {
                                item.checked = false;
                            }
                            tv_status.setText("选择整年");
                        } else {
                            for (BookListDateMonthBean item : months) {
                                item.checked = true;
                            }
                            tv_status.setText("删除整年");
                        }
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        view_main.setLayoutManager(new LinearLayoutManager(this));
        view_main.setAdapter(adapter);
        // bindToRecyclerView must come before setEmptyView, because the layout-id overload
        // inflates the empty view into the bound RecyclerView; setHeaderAndEmpty lets a header and
        // the empty view show together.
        adapter.bindToRecyclerView(view_main);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.view_empty);
    }

    @OnClick({R.id.iv_back, R.id.con_book_style, R.id.con_book_bus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.con_book_style:
                // For wbbook, an owned book opens the create_weibo_book_url page in a WebView with
                // the encoded callback URL and the user id, while a book that is not owned opens
                // NewWeiBoBookTwoActivity; diarybook does nothing.
                switch (bookType) {
                    case "wxbook":
                        NewWXActivity.start(this, orderBook.getBookUserId());
                        break;
                    case "wbbook":
                        if (orderBook != null && orderBook.own)
                        {
                            WebViewActivity.open(this, getString(R.string.create_weibo_book_url,
                                    URLEncoder.encode(
                                            "https://bookstore.example/api/book/weibo_auth_callback"), orderBook.getBookUserId()), "新建微博书");
                        } else {
                            NewWeiBoBookTwoActivity.startActivityFor(this, orderBook.getBookUserId());
                        }
                        break;
                    case "diarybook":
                        break;
                }
                break;

            // Splits every month into kept ("has") and removed ("no") lists; checked months go to
            // "no". Nothing is sent before show has bound the adapter with the directory.
            case R.id.con_book_bus:
                if (adapter == null) {
                    break;
                }
                String url = getString(R.string.book_thanks_url, "https://bookstore.example");
                List<BookListDateBean> data = adapter.getData();
                List<String> has = new ArrayList<>();
                List<String> no = new ArrayList<>();
                // Example: year "2019" with month "3" checked and month "-12" unchecked gives no =
                // [201903] and has = [201912].
                for (int i = 0; i < data.size(); i++) {
                    BookListDateBean bean = data.get(i);
                    List<BookListDateMonthBean> months = bean.months;
                    for (int j = 0; j < months.size(); j++) {
                        BookListDateMonthBean bmb = months.get(j);
                        if (bmb.checked)
                            no.add(getYearMonthString(bean.year, bmb.months));
                        else
                            has.add(getYearMonthString(bean.year, bmb.months));

                    }
                }
                // getparameter sends the book's identifying fields along with the two month lists.
                mPresenter.changeBCT(url, has, no, this,getparameter());

                break;
        }
    }

    /**
     * Builds the book identity sent with the month change; source_id comes from getBookUserId
     * rather than orderBook.source_id, which the diarybook directory request used.
     */
    private DeleteItemForMonthParameter getparameter() {
        DeleteItemForMonthParameter bean = new DeleteItemForMonthParameter();
        bean.source_type = orderBook.source_type;
        bean.source_type_id = orderBook.source_type_id;
        bean.source_id = orderBook.getBookUserId();
        bean.book_type = orderBook.book_type;
        bean.type = orderBook.type;
        return bean;
    }

    /**
     * Joins year and month into yyyyMM: every '-' is dropped and a single digit gets a leading
     * zero, so ("2018", "-3") gives "201803" and ("2018", "11") gives "201811". Longer month
     * strings are appended unchanged.
     */
    private String getYearMonthString(String year, String months) {
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        String replace = months.replace("-", "");
        if (replace.length() == 1) {
            sb.append("0");
            sb.append(replace);
        } else
            sb.append(replace);
        return sb.toString();
    }

    /**
     * Expects an object keyed by year, where each value holds a "months" array of numeric strings;
     * a missing array or a non-numeric month throws. A month that parses above zero starts
     * checked, so "4" is checked while "-4" and "0" are not. Rows are then ordered by
     * BookListDateBean's own comparison rather than by the response's key order.
     */
    private ArrayList<BookListDateBean> json2Bean(JsonObject jObject) {
        Set<String> strings = jObject.keySet();
        ArrayList<BookListDateBean> mBeanList = new ArrayList<>();
        for (String year : strings) {
            Log.d(TAG, "json2Bean: " + year);
            BookListDateBean bean = new BookListDateBean();
            bean.year = year;
            JsonObject yearObject = jObject.getAsJsonObject(year);
            JsonArray months = yearObject.getAsJsonArray("months");
            List<BookListDateMonthBean> mList = new ArrayList<>();
            for (int i = 0; i < months.size(); i++) {
                String s = months.get(i).getAsString();
                BookListDateMonthBean monthBean = new BookListDateMonthBean();
                monthBean.months = s;
                monthBean.checked = Integer.valueOf(s) > 0;
                mList.add(monthBean);
            }
            bean.months = mList;
            mBeanList.add(bean);
        }
        Collections.sort(mBeanList);
        return mBeanList;
    }

    @Override
    public void showBCTR(ChangeBookContentTimeRespons response) {
        Log.d(TAG, "showBCTR: ok");
        ToastUtil.show("修改成功");
        Intent intent = new Intent();
        intent.putExtra("book_id", response.book_id);
        setResult(10002, intent);
        finish();
    }

    /**
     * The remaining contract callbacks are left empty; this screen reacts only to show and
     * showBCTR.
     */
    @Override
    public void showImageData(List<UpLoadImageBean> imageBeans) {

    }


    @Override
    public void showResponsBean(ResponsBean bean) {

    }

    @Override
    public void showDeleteOrBackRespons(AddMessageResponMan response, int type) {

    }

    @Override
    public void showMonthContent(BookForMonthListBean bookForMonthListBean) {

    }

    @Override
    public void showRecommendBean(RecommendBean recommendBean) {

    }

    @Override
    public void showBookInfo(OrderBook orderBookBean) {

    }

}

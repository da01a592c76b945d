/*
 * Lets the user pick one book from a list passed in by the caller, or create a new one, and
 * returns the pick. startActivityForResult packs the list and the current pick into a Bundle.
 * initEventAndData appends an OrderBook with addType 1 as an extra row and marks the rows matching
 * the current pick. Tapping a row of item type 0 makes it the only checked row, while item type 1
 * opens NewBookActivity, whose result is inserted at the top. Save returns the pick under result
 * code 20001; cancel closes without setting a result.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.MoodContract;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.ui.adapter.AddBookListAdapter;
import com.dratevo.xinshu.base.RootActivity;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckBookActivity extends RootActivity<MoodPresenter> implements MoodContract.View {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.view_main)
    RecyclerView view_main;
    private AddBookListAdapter bookCaseAdapter;
    /**
     * Holds this screen's data and the adapter's, so changes to it are shown after setNewData or
     * notifyDataSetChanged.
     */
    private ArrayList<OrderBook> list;
    /**
     * The pick returned by save; it starts as the caller's pick and may be null.
     */
    private OrderBook bookCaseItemBean;

    /**
     * The caller reads the pick from the result's "Bundle" extra under "BookCaseItemBean", the
     * same keys used here for the input.
     */
    public static final void startActivityForResult(Activity from, ArrayList<OrderBook> list, int requestCode, OrderBook bookCaseItemBean) {
        Intent intent = new Intent(from, CheckBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        bundle.putParcelable("BookCaseItemBean", bookCaseItemBean);
        intent.putExtra("Bundle", bundle);
        from.startActivityForResult(intent, requestCode);
        from.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        list =
                this.getIntent().getBundleExtra("Bundle").getParcelableArrayList("list");
        bookCaseItemBean = this.getIntent().getBundleExtra("Bundle").getParcelable("BookCaseItemBean");
        // The extra row always goes after any books passed in; a null list from the caller becomes
        // just this one row.
        OrderBook addBook = new OrderBook();
        addBook.addType = 1;
        if (list == null) {
            list = new ArrayList<OrderBook>();
        }
        list.add(addBook);
        showBookCaselist(null);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showBookCaselist(List<OrderBook> bookCaseBeanList) {
        //检查是否已经选中某一项
        if (list.size() > 1 && bookCaseItemBean != null) {
            for (int i = 0; i < list.size(); i++) {

                OrderBook bean = list.get(i);
                if (TextUtils.equals(bean.source_type_id, bookCaseItemBean.source_type_id)) {
                    bean.checked = true;
                } else {
                    bean.checked = false;
                }
            }
        }
        if (bookCaseAdapter == null) {
            bindAdapter(list);
        } else {
            bookCaseAdapter.setNewData(list);
        }

    }

    private void bindAdapter(List<OrderBook> bookCaseBeanList) {
        bookCaseAdapter = new AddBookListAdapter(bookCaseBeanList);

        bookCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBook bean = list.get(position);
                switch (bean.getItemType()) {

                    // A book row becomes the only checked row and the pick; the whole list is
                    // redrawn because the previously checked row may be anywhere.
                    case 0:
                        for (int i = 0; i < list.size(); i++) {
                            OrderBook bean1 = list.get(i);

                            if (i == position) {
                                bean1.checked = true;
                            } else {
                                bean1.checked = false;
                            }
                        }
                        bookCaseItemBean = list.get(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1://新书
                        // The created book comes back through onActivityResult.
                        NewBookActivity.startActivityForResult(CheckBookActivity.this, Constants.START_NEWBOOK_ACTIVITY);
                        break;

                }
            }
        });
        view_main.setLayoutManager(new LinearLayoutManager(this));
        view_main.setAdapter(bookCaseAdapter);
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("BookCaseItemBean", bookCaseItemBean);
                intent.putExtra("Bundle", bundle);
                // Sends result code 20001 even when nothing was picked, in which case the stored
                // parcelable is null.
                setResult(20001, intent);
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, and a cancelled child returns no data and is skipped.
        // The new book is put ahead of the existing rows but is not selected.
        if (requestCode == Constants.START_NEWBOOK_ACTIVITY)//新建书籍--返回结果
        {
            if (data != null) {
                Bundle bundle1 = data.getBundleExtra("Bundle");
                OrderBook newBook = bundle1.getParcelable("BookCaseItemBean");
                if (newBook == null || list == null || bookCaseAdapter == null)
                    return;
                list.add(0, newBook);
                bookCaseAdapter.setNewData(list);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_check_book;
    }

    @Override
    public void showCallBack(List<CallBackBean> list, int isAdd) {

    }

    @Override
    public void showTodayInHistory(List<XinshuMood> todayInHistory) {

    }

    @Override
    public void showAderversting(List<String> adList) {

    }

    @Override
    public void showMoodList(List<XinShuMoodSection> list, int isRefresh) {

    }

    @Override
    public void showMoreComlete() {

    }

    @Override
    public void noMore() {

    }

    @Override
    public void showShareResult(XinshuHttpResponse statue) {

    }

    @Override
    public void showCouponsDetail(CouponsActivity couponActivity) {

    }

    @Override
    public void showCouponActivity(List<CouponsActivity> couponActivities, String message) {

    }

    @Override
    public void showBannerList(BannerListBean bannerListBean) {

    }

}

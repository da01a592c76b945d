/*
 * Shows the user's fans as a paged list beneath a header that displays the fan and order counts
 * the caller passed in. startActivity packs both counts into a nested Bundle, and initEventAndData
 * unpacks them, fills the header and asks the presenter for page 1 of 20 rows. Each answer arrives
 * in showFansList, which builds the adapter on the first response and afterwards replaces or
 * appends rows depending on page. Pull-to-refresh resets page to 1, scrolling to the end requests
 * the next page, and noMore and showMoreComlete let the presenter end or complete load-more.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.OrderContract;
import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.app.ui.adapter.FansListAdapter;
import com.dratevo.xinshu.base.RootActivity;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.model.bean.SpokesMan;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends RootActivity<OrderPresenter> implements OrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.view_main)
    RecyclerView view_main;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Stays null until the first fans response, and showFansList uses that null check to choose
     * between bindAdapter and updating the existing adapter.
     */
    private FansListAdapter fansListAdapter;
    View head_of_my_fans_list;
    private int fans_count;
    TextView tv_fans_count;
    private int order_count;
    TextView tv_order_count;
    /**
     * The 1-based number of the last requested page; showFansList reads it to tell a first page
     * from a later one, so it must still hold the number of the request being answered.
     */
    private int page;
    TextView tv_share;

    /**
     * The counts travel inside a Bundle stored under the extra key "Bundle", and initEventAndData
     * reads them back with getBundleExtra under that same key, so it expects this bundle to be
     * present.
     */
    public static void startActivity(Activity context, int fans_count, int order_count) {
        Intent intent = new Intent(context, MyFansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fans_count", fans_count);
        bundle.putInt("order_count", order_count);
        intent.putExtra("Bundle", bundle);
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through Dagger, which initEventAndData, onRefresh and
        // onLoadMoreRequested all call.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        fans_count = bundle.getInt("fans_count");
        order_count = bundle.getInt("order_count");
        swipe_refresh.setOnRefreshListener(this);
        view_main.setLayoutManager(new LinearLayoutManager(this));
        // Inflated without a parent and attached only in bindAdapter, so the header first appears
        // when the first response creates the adapter.
        head_of_my_fans_list = getLayoutInflater().inflate(R.layout.head_of_my_fans_list, null);
        tv_share = head_of_my_fans_list.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this::onClick);
        tv_fans_count = head_of_my_fans_list.findViewById(R.id.tv_fans_count);
        tv_order_count = head_of_my_fans_list.findViewById(R.id.tv_order_count);
        // The header counts are set once here; neither refresh nor paging updates them.
        tv_fans_count.setText(getString(R.string.fans_count, fans_count));
        tv_order_count.setText(getString(R.string.fans_order_count, order_count));
        page = 1;
        // The page size of 20 matches the full-page checks in showFansList and bindAdapter, so
        // changing it means changing those checks too.
        mPresenter.getFansList(page, 20);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fans_order;
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showOrders(Orders orders) {

    }

    /**
     * An empty or null first page clears the list; a load-more that returns nothing only ends
     * loading, and the rows already shown stay.
     */
    @Override
    public void showFansList(List<FansDetail> fansDetailList) {
        // Stops the refresh spinner on every response, including an empty one.
        swipe_refresh.setRefreshing(false);
        if (fansDetailList != null && !fansDetailList.isEmpty()) {
            stateMain();
            if (fansListAdapter == null) {
                bindAdapter(fansDetailList);
            } else {
                if (page == 1) {
                    fansListAdapter.setNewData(fansDetailList);
                    // A refreshed page of exactly 20 rows registers load-more again; for example,
                    // 20 rows turn it on, while 12 rows register nothing here.
                    if (fansDetailList.size() == 20) {
                        fansListAdapter.setOnLoadMoreListener(this, view_main);
                    }
                } else {
                    // The new page is appended, and loadMoreComplete lets the adapter ask for the
                    // next one when the user reaches the end.
                    fansListAdapter.addData(fansDetailList);
                    fansListAdapter.loadMoreComplete();
                }
            }
        } else {
            if (fansListAdapter == null) {
                // An adapter is bound even with no rows, so the header and the empty view still
                // appear.
                bindAdapter(new ArrayList<>());
            } else if (page > 1) {
                fansListAdapter.loadMoreEnd();
            } else {
                fansListAdapter.setNewData(new ArrayList<>());
            }
        }
    }

    private void bindAdapter(List<FansDetail> fansDetailList) {
        fansListAdapter = new FansListAdapter(fansDetailList);
        view_main.setAdapter(fansListAdapter);
        // The RecyclerView is bound before setEmptyView is given a layout id, because the adapter
        // inflates that layout against the bound RecyclerView.
        fansListAdapter.bindToRecyclerView(view_main);
        fansListAdapter.addHeaderView(head_of_my_fans_list);
        // With this flag set, the header stays visible above the empty view when there are no
        // rows.
        fansListAdapter.setHeaderAndEmpty(true);
        fansListAdapter.setEmptyView(R.layout.view_empty);
        // Load-more is turned on here when the first page comes back full, at exactly 20 items;
        // showFansList turns it on for a full refreshed page.
        if (fansDetailList.size() == 20) {
            fansListAdapter.setOnLoadMoreListener(this, view_main);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here as well, so it also shows when onRefresh is called
        // directly.
        swipe_refresh.setRefreshing(true);
        page = 1;
        mPresenter.getFansList(page, 20);
    }

    @Override
    public void showSpokesman(SpokesMan spokesMan) {

    }

    @Override
    public void showCoupons(List<CouponsActivity> couponsActivities) {

    }

    @Override
    public void showCouponsDetail(CouponsActivity couponsActivity) {

    }

    @Override
    public void showFansOrderList(List<RedpackDetail> redpackDetailList) {

    }

    @Override
    public void showGrade(List<GradeBean> spokesMen) {

    }

    @Override
    public void noMore() {
        // Guards against a call that arrives before the first response has created the adapter.
        if (fansListAdapter != null) {
            fansListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreComlete() {
        if (fansListAdapter != null) {
            fansListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showPayInfoBean(PayInfoBean payInfoBean) {

    }

    @Override
    public void showMymoney(SpokesMan spokesMan) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment means page already holds the new number when showFansList reads it;
        // for example, after page 1 this requests page 2.
        mPresenter.getFansList(++page, 20);
    }
}

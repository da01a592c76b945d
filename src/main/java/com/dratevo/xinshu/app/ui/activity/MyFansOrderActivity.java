/*
 * Shows a paged list of fan-order red-packet rows, and each row's tv_use button asks the presenter
 * to withdraw that packet. initEventAndData requests page 1 of 20 rows; showFansOrderList builds
 * the adapter on the first response, then replaces rows on page 1 or appends them on later pages,
 * and ends load-more when a page comes back shorter than 20. A withdrawal goes out through
 * getMyMoney with the clicked row's redpack_no, and showMymoney applies the result to that row in
 * place. iv_tip shows a tip popup under the title bar.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.OrderContract;
import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.app.ui.adapter.FansOrderListAdapter;
import com.dratevo.xinshu.app.ui.dialog.PopupwindowTip;
import com.dratevo.xinshu.base.RootActivity;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.model.bean.SpokesMan;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFansOrderActivity extends RootActivity<OrderPresenter> implements OrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.view_main)
    RecyclerView view_main;
    @BindView(R.id.con_title)
    ConstraintLayout con_title;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Stays null until the first order response, and showFansOrderList uses that null check to
     * choose between bindAdapter and updating the existing adapter.
     */
    private FansOrderListAdapter fansListAdapter;
    /**
     * Created on the first tip tap and reused for every later tap.
     */
    private PopupwindowTip popupwindowTip;
    private int page;
    /**
     * Holds the adapter's own row object, so changing its status changes what the adapter draws.
     */
    private RedpackDetail click_item;

    /**
     * No extras are passed, because this screen loads everything it shows from the presenter.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, MyFansOrderActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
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
        swipe_refresh.setOnRefreshListener(this);
        view_main.setLayoutManager(new LinearLayoutManager(this));
        page = 1;
        // The page size of 20 matches the full-page checks in showFansOrderList and bindAdapter.
        mPresenter.getFansOrderList(page, 20);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fans_order_detail;
    }

    @OnClick({R.id.iv_back, R.id.iv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_tip:
                // Both branches show the popup below con_title; only the first tap constructs it.
                if (popupwindowTip == null) {
                    popupwindowTip = new PopupwindowTip(this);
                    popupwindowTip.showAsDropDown(con_title);
                } else {
                    popupwindowTip.showAsDropDown(con_title);
                }
                break;
        }
    }

    @Override
    public void showOrders(Orders orders) {

    }

    @Override
    public void showFansList(List<FansDetail> fansDetailList) {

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

    /**
     * Every page sets the load-more state itself: a full page of 20 keeps loading on, and a
     * shorter or empty later page ends it.
     */
    @Override
    public void showFansOrderList(List<RedpackDetail> redpackDetailList) {
        // Stops the refresh spinner on every response, including an empty one.
        swipe_refresh.setRefreshing(false);
        // A null or empty first page clears the list; an empty load-more page only ends loading.
        if (redpackDetailList != null && !redpackDetailList.isEmpty()) {
            stateMain();
            if (fansListAdapter == null) {
                bindAdapter(redpackDetailList);
            } else {
                if (page == 1) {
                    fansListAdapter.setNewData(redpackDetailList);
                    // For example, a refresh that returns 20 rows registers load-more and marks it
                    // ready, while 7 rows end load-more so no page 2 is requested.
                    if (redpackDetailList.size() == 20) {
                        fansListAdapter.setOnLoadMoreListener(this, view_main);
                        fansListAdapter.loadMoreComplete();
                    } else {
                        fansListAdapter.loadMoreEnd();
                    }
                } else {
                    fansListAdapter.addData(redpackDetailList);
                    // For example, if page 3 returns 20 rows, the adapter is ready to ask for page
                    // 4; if it returns 5, load-more ends.
                    if (redpackDetailList.size() == 20) {
                        fansListAdapter.loadMoreComplete();
                    } else {
                        fansListAdapter.loadMoreEnd();
                    }
                }
            }
        } else {
            if (fansListAdapter == null) {
                // An adapter is bound even with no rows, so the empty view still appears.
                bindAdapter(new ArrayList<>());
            } else if (page > 1) {
                fansListAdapter.loadMoreEnd();
            } else {
                fansListAdapter.setNewData(new ArrayList<>());
            }
        }
    }

    /**
     * Here load-more is turned on only when the first page comes back full, at exactly 20 items;
     * showFansOrderList turns it on for a full refreshed page.
     */
    private void bindAdapter(List<RedpackDetail> redpackDetailList) {
        fansListAdapter = new FansOrderListAdapter(redpackDetailList);
        view_main.setAdapter(fansListAdapter);
        // The RecyclerView is bound before setEmptyView is given a layout id, because the adapter
        // inflates that layout against the bound RecyclerView.
        fansListAdapter.bindToRecyclerView(view_main);
        fansListAdapter.setHeaderAndEmpty(true);
        fansListAdapter.setEmptyView(R.layout.view_empty);
        fansListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_use:
                        // The row is remembered so that showMymoney can mark the same row once
                        // the withdrawal result comes back, even if a refresh replaced the list.
                        click_item = fansListAdapter.getItem(position);
                        // The request carries the redpack_no of the row the user tapped.
                        mPresenter.getMyMoney(click_item.redpack_no);
                        break;
                }
            }
        });
        if (redpackDetailList.size() == 20) {
            fansListAdapter.setOnLoadMoreListener(this, view_main);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here as well, so it also shows when onRefresh is called
        // directly.
        swipe_refresh.setRefreshing(true);
        page = 1;
        mPresenter.getFansOrderList(page, 20);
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
        // Any nonzero errcode counts as a failure; the user gets a toast and the row is left
        // unchanged.
        if (spokesMan.errcode != 0) {
            ToastUtil.show("发起提现失败");
        } else {
            // Marks the remembered row with status "2".
            click_item.status = "2";
            // Every row is redrawn, because the position of click_item is not kept.
            fansListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is incremented before the request, so showFansOrderList already sees the new page
        // number when the answer arrives.
        page++;
        mPresenter.getFansOrderList(page, 20);
    }
}

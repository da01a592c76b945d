/*
 * Shows a paged list of callback items in a two-column staggered grid, with pull-to-refresh and
 * load-more. Every request goes through the injected presenter as getCallBack(page, 20), and each
 * result comes back through showCallBack, which records the page index the response carries. A
 * page-1 result creates the adapter the first time it arrives, or replaces the adapter's data
 * after that. Any later page is appended. noMore and showMoreComlete end or finish the adapter's
 * load-more state, and the other view callbacks of the shared mood contract do nothing here.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.MoodContract;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.ui.activity.CallBackDetailActivity;
import com.dratevo.xinshu.app.ui.adapter.CallBackAdapter;
import com.dratevo.xinshu.base.RootFragment;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;

import java.util.List;

public class OpenFragment extends RootFragment<MoodPresenter> implements MoodContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_main)
    RecyclerView view_main;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private CallBackAdapter callBackAdapter;
    /**
     * Index of the last page shown. It is set from each showCallBack result and reset to 1 by
     * onRefresh.
     */
    private int page;

    public static OpenFragment newInstance() {
        Bundle bundle = new Bundle();
        OpenFragment fragment = new OpenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Two columns, scrolling vertically.
        view_main.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        view_main.setHasFixedSize(true);
        swipe_refresh.setOnRefreshListener(this);
        page = 1;
        // First load: page 1 with a page size of 20. The same size is used for refresh and
        // load-more.
        mPresenter.getCallBack(page,20);
    }

    /**
     * Mood, banner and the other contract callbacks have no use in this list and stay empty.
     */
    @Override
    public void showMoodList(List<XinShuMoodSection> moods,int lastPage) {

    }

    @Override
    public void showCallBack(List<CallBackBean> callBacks, int pageIndex) {
        // The page is taken from the response, not from the request. For example, after page 3
        // arrives, onLoadMoreRequested asks for page 4.
        page = pageIndex;
        if (pageIndex==1){
            // Stops the spinner for both the initial load and a pull-to-refresh, since both
            // request page 1.
            swipe_refresh.setRefreshing(false);
            if (callBackAdapter == null) {
                callBackAdapter = new CallBackAdapter(callBacks);
                view_main.setAdapter(callBackAdapter);
                // Binding comes before setEmptyView, because the layout-id overload inflates the
                // empty view against the bound RecyclerView.
                callBackAdapter.bindToRecyclerView(view_main);
                callBackAdapter.setEmptyView(R.layout.view_empty);
                callBackAdapter.setOnLoadMoreListener(this,view_main);
                callBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Looks the item up in the adapter's current data, so positions stay right
                        // after pages have been appended.
                        CallBackBean bean= (CallBackBean) adapter.getData().get(position);
                        CallBackDetailActivity.start(OpenFragment.this,bean);
                    }
                });
            } else {
                // A refresh replaces the whole list and keeps the listeners that were attached on
                // first creation.
                callBackAdapter.setNewData(callBacks);
            }
        }else {
            // Pages after the first are appended to the existing data.
            callBackAdapter.addData(callBacks);
        }
    }

    @Override
    public void noMore() {
        // The null check covers a signal that arrives before the first page has created the
        // adapter.
        if (callBackAdapter != null) {
            callBackAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreComlete() {
        if (callBackAdapter != null) {
            callBackAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one shown; page moves on only when that page arrives.
        mPresenter.getCallBack(page + 1, 20);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 sends the result down the replace branch of showCallBack.
        page = 1;
        mPresenter.getCallBack(page, 20);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_list;
    }

    @Override
    public void showBannerList(BannerListBean bannerListBean) {

    }

    @Override
    public void showAderversting(List<String> strings) {

    }

    @Override
    public void showTodayInHistory(List<XinshuMood> moods) {

    }

    @Override
    public void showCouponActivity(List<CouponsActivity> beans, String longTime) {

    }

    @Override
    public void showCouponsDetail(CouponsActivity bean) {

    }

    @Override
    public void showShareResult(XinshuHttpResponse shareResult) {

    }

    @Override
    public void showBookCaselist(List<OrderBook> orderBooks) {

    }
}

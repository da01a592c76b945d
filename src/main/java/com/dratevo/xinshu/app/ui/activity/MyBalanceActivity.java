/*
 * Shows the user's balance and a pageable list of balance records. initEventAndData asks the
 * presenter for the balance, which comes back through showBalance; the record list stays hidden
 * until the tip row is tapped, which fetches page 1. Records arrive in showBalanceData, and
 * bindAdapter uses the shared page counter to choose between the empty view, replacing rows or
 * appending them, and whether to end load-more. Pages hold 15 records: a shorter page ends paging,
 * and onLoadMoreRequested bumps page and requests the next one.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.MoneyContract;
import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.app.ui.adapter.BalanceListAdapter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.BalanceBean;
import com.dratevo.xinshu.model.bean.BalanceItemBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.CreateUpTopOrderBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderDetailPayBean;
import com.dratevo.xinshu.model.bean.OrderForPayBean;
import com.dratevo.xinshu.model.bean.OrderMessageBean;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.ShipAddressBean;
import com.dratevo.xinshu.model.bean.UpTopBalanceBean;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends BaseActivity<MoneyPresenter> implements MoneyContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "MyBalanceActivity";
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_tip_one)
    ConstraintLayout constraintLayout;
    @BindView(R.id.all_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout_empty;

    private BalanceListAdapter balanceListAdapter;
    /**
     * Current page number, 1 for the first; set by onClick and onLoadMoreRequested before each
     * request and read when the reply arrives.
     */
    private int page;

    @OnClick({R.id.iv_back, R.id.tv_tip_one, R.id.tv_button, R.id.tv_top_up_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_button://充值
            case R.id.tv_top_up_button://充值
                UpBalanceActivity.startActivity(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tip_one:
                // Collapsing needs an adapter, so until the first page has been bound every tap
                // takes the expand branch and, with the adapter still null, asks for page 1 again.
                if (balanceListAdapter != null && recyclerView.getVisibility() == View.VISIBLE) {//已展开，关闭
                    recyclerView.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_right_gray_arrow);
                    // Rotation 360 draws the same as 0, undoing the 90 degrees set on expand.
                    iv_arrow.setRotation(360);
                } else {//点击展开
                    iv_arrow.setRotation(90);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (balanceListAdapter == null) {
                        page = 1;
                        mPresenter.getBalanceData(page);
                    }
                }
                break;
        }
    }


    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context,MyBalanceActivity.class));
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initInject() {
        // Asks the activity component to inject this screen; initEventAndData and onClick call
        // mPresenter, which must be in place by then.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_purses;
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getBalance();
    }

    @Override
    public void showBalance(BalanceBean balanceBean) {
        Log.d(TAG, "showBalance: " + balanceBean.balance);
        // Appending "" turns the value into a String, so setText never takes the int overload that
        // treats its argument as a resource id.
        tv_number.setText(balanceBean.balance + "");
    }

    @Override
    public void showBalanceData(List<BalanceItemBean> balanceItemBeanList) {
        // For later pages the adapter's pending load-more state is completed before the new rows
        // are bound.
        if (page > 1) {//加载更多
            showMoreComlete();
        }

        bindAdapter(balanceItemBeanList);
    }

    private void bindAdapter(List<BalanceItemBean> balanceItemBeanList) {
        // An empty reply on page 1 shows the empty view over an empty list; on a later page it
        // only ends load-more.
        if (balanceItemBeanList == null || balanceItemBeanList.isEmpty()) {//空
            if (page == 1) {
                relativeLayout_empty.setVisibility(View.VISIBLE);
                if (balanceListAdapter == null) {
                    crecatAdapter(new ArrayList<BalanceItemBean>());
                } else {
                    balanceListAdapter.setNewData(new ArrayList<BalanceItemBean>());
                }
            } else {
                noMore();
            }
            return;
        }

        // Fewer than 15 rows marks the last page, e.g. page 2 returning 7 rows ends load-more. On
        // page 1 the adapter may not exist yet, making noMore a no-op, but crecatAdapter then
        // registers no listener anyway.
        if (balanceItemBeanList.size() < 15) {
            //是否全部加载完成
            noMore();
        }
        relativeLayout_empty.setVisibility(View.GONE);
        stateMain();
        if (balanceListAdapter == null) {
            crecatAdapter(balanceItemBeanList);
        } else {
            // Page 1 replaces the rows; later pages append.
            if (page == 1){
                balanceListAdapter.setNewData(balanceItemBeanList);
            } else {
                balanceListAdapter.addData(balanceItemBeanList);
            }
        }
    }

    private void crecatAdapter(List<BalanceItemBean> balanceItemBeanList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        balanceListAdapter = new BalanceListAdapter(balanceItemBeanList, this);

        recyclerView.setAdapter(balanceListAdapter);
        // Load-more is wired only when page 1 brings exactly 15 rows; with 10 rows, say, the list
        // never asks for page 2.
        if (balanceItemBeanList.size() == 15 && page == 1) {
            balanceListAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public void noMore() {
        if (null != balanceListAdapter) {
            balanceListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreComlete() {
        if (null != balanceListAdapter) {
            balanceListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page goes up before the request so showBalanceData treats the reply as a later page and
        // appends it.
        page++;
        mPresenter.getBalanceData(page);
    }

    /**
     * The remaining MoneyContract.View callbacks have empty bodies; this screen does nothing with
     * them.
     */
    @Override
    public void showUpTopTip(List<String> list) {
    }

    @Override
    public void showOrderNewMessage(OrderMessageBean orderMessageBean) {
    }

    @Override
    public void showCreateUpTopOrderBean(CreateUpTopOrderBean createUpTopOrderBean) {
    }

    @Override
    public void showPayInfoBean(PayInfoBean payInfoBean) {
    }

    @Override
    public void showBalanceActivity(List<UpTopBalanceBean> upTopBalanceBeanList) {

    }

    @Override
    public void showBookInfo(OrderBook assistanceOrderBookBean) {

    }

    @Override
    public void showCoupons(List<CouponsActivity> couponsActivities) {

    }

    @Override
    public void showShipAddress(ShipAddressBean shipAddressBean) {

    }

    @Override
    public void showOrderForPayBean(OrderForPayBean orderForPayBean, boolean fromApp) {

    }

    @Override
    public void showOrderDetailPayBean(OrderDetailPayBean orderDetailPayBean) {

    }

    @Override
    public void showAddressBean(JsonArray dpAddressList) {

    }
}

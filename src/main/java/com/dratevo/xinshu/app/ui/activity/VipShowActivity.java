/*
 * Shows the user's current VIP grade, discount, total paid and the amount still needed for the
 * next grade, then lists every grade in a RecyclerView. The static startActivity packs a
 * GradeBean, a UserInfo and a grade list into a Bundle stored under the "Bundle" extra, and
 * initEventAndData unpacks them and renders them once through showGrade. showGrade reads fields of
 * both gradeBean and userInfo with no null checks, so both must arrive non-null. It also serves as
 * the OrderContract.View callback: the first call creates the adapter and later calls only replace
 * its data.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.OrderContract;
import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.app.ui.adapter.VipTipListAdapter;
import com.dratevo.xinshu.base.RootActivity;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.model.bean.SpokesMan;
import com.dratevo.xinshu.model.bean.UserInfo;
import com.dratevo.xinshu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VipShowActivity extends RootActivity<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.view_main)
    RecyclerView view_main;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Current grade of the user, taken from the launching Intent and read directly by every
     * showGrade call.
     */
    private GradeBean gradeBean;
    private UserInfo userInfo;
    private VipTipListAdapter vipTipListAdapter;
    /**
     * All grades to list and to search for the next grade; may be null, which showGrade treats
     * like an empty list.
     */
    private ArrayList<GradeBean> gradeBeans;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_vip;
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
        Intent intent = getIntent();
        // The keys here must match those written in startActivity; if the "Bundle" extra is
        // absent, getBundleExtra returns null and the next line throws a NullPointerException.
        Bundle bundle = intent.getBundleExtra("Bundle");
        gradeBean = bundle.getParcelable("gradeBean");
        userInfo = bundle.getParcelable("userInfo");
        gradeBeans = bundle.getParcelableArrayList("gradeBeans");
        // The layout manager is set before showGrade so the adapter it binds has a layout to
        // render into.
        view_main.setLayoutManager(new LinearLayoutManager(this));
        showGrade(gradeBeans);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Creates the adapter once and attaches it to the list, with view_empty as the layout shown
     * when the data is empty; later updates go through setNewData instead.
     */
    private void bindAdapter(List<GradeBean> data) {
        vipTipListAdapter = new VipTipListAdapter(data, this);
        view_main.setAdapter(vipTipListAdapter);
        vipTipListAdapter.bindToRecyclerView(view_main);
        vipTipListAdapter.setHeaderAndEmpty(true);
        vipTipListAdapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    public void showGrade(List<GradeBean> data) {
        tv_vip.setText(getString(R.string.grade_vip_count, String.valueOf(gradeBean.grade)));
        // The stored discount is a fraction scaled by ten for display, e.g. a discount of 0.9
        // gives 9.0 and shows "9.0" in the string.
        tv_discount.setText(getString(R.string.discount_string, String.valueOf(gradeBean.discount * 10.0)));
        tv_add.setText(getString(R.string.sum_money, StringUtils.formatDoubleToString(userInfo.paid_money_sum)));
        // Grade 5 is treated as the top grade, so no next-grade target is searched for.
        if (gradeBean.grade != 5) {
            for (int i = 0; data != null && i < data.size(); i++) {
                // Looks for the grade exactly one above the current one. With current grade 2,
                // paid 300 and a grade-3 sum of 500, the text shows 200 left and grade 3's
                // discount times ten. If no such entry exists, tv_count keeps whatever text it
                // had.
                if (data.get(i).grade - gradeBean.grade == 1) {
                    tv_count.setText(getString(R.string.next_grade_money, StringUtils.formatDoubleToString(data.get(i).sum - userInfo.paid_money_sum), String.valueOf(data.get(i).discount * 10.0)));
                    break;
                }
            }
        } else {
            tv_count.setText("最高级别VIP会员");
        }

        // A null or empty list still binds or refreshes with a new empty list so the empty view
        // appears; stateMain is called only when there is data to show.
        if (data == null || data.isEmpty()) {
            if (vipTipListAdapter == null) {
                bindAdapter(new ArrayList<GradeBean>());
            } else {
                vipTipListAdapter.setNewData(new ArrayList<GradeBean>());
            }
        } else {
            stateMain();
            if (vipTipListAdapter == null) {
                bindAdapter(data);
            } else {
                vipTipListAdapter.setNewData(data);
            }
        }
    }

    @Override
    public void showSpokesman(SpokesMan spokesman) {

    }

    @Override
    public void showCoupons(List<CouponsActivity> data) {

    }

    @Override
    public void showCouponsDetail(CouponsActivity data) {

    }

    @Override
    public void showFansList(List<FansDetail> data) {

    }

    @Override
    public void showFansOrderList(List<RedpackDetail> data) {

    }

    @Override
    public void showPayInfoBean(PayInfoBean mPayInfoBean) {

    }

    @Override
    public void showMymoney(SpokesMan spokesman) {

    }

    @Override
    public void showOrders(Orders orders) {

    }

    @Override
    public void showMoreComlete() {

    }

    @Override
    public void noMore() {

    }

    /**
     * Callers must pass non-null data and userInfo because showGrade dereferences them; list may
     * be null. The activity opens with a fade in and fade out.
     */
    public static void startActivity(Activity activity, GradeBean data, ArrayList<GradeBean> list, UserInfo userInfo) {
        Intent intent = new Intent(activity, VipShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("gradeBean", data);
        bundle.putParcelable("userInfo", userInfo);
        bundle.putParcelableArrayList("gradeBeans", list);
        intent.putExtra("Bundle", bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

/*
 * On setup the screen wires its three taps and asks OrderPresenter for the spokesman. When the
 * presenter answers through showSpokesman, the info is kept and shown. The fans tap needs that
 * info for its two counts, so it does nothing until the answer has come; the fans-order tap needs
 * nothing and works at once. The other OrderContract.View callbacks have empty bodies, and only
 * showSpokesman updates the screen.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.OrderContract;
import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.model.bean.SpokesMan;
import com.dratevo.xinshu.model.bean.SpokesManInfo;

import java.util.List;

/**
 * The spokesman's page: the agent's info, the way to the fans and to their orders.
 */
public class SpokesManActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {

    /**
     * Null until showSpokesman runs; the fans tap reads fans_count and fans_order_count from here.
     */
    private SpokesManInfo info;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_spokes_man;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.con_fans).setOnClickListener(v -> {
            // Ignores taps made before the spokesman data arrives, since MyFansActivity is started
            // with both counts.
            if (info != null) {
                MyFansActivity.startActivity(this, info.fans_count, info.fans_order_count);
            }
        });
        findViewById(R.id.con_fans_order).setOnClickListener(v -> MyFansOrderActivity.startActivity(this));
        // Sent after the listeners are set; the answer arrives later through showSpokesman.
        mPresenter.getSpokesMan();
    }

    @Override
    public void showSpokesman(SpokesMan spokesMan) {
        // Replaces any earlier info, so a repeated answer also updates the counts the fans tap
        // passes on; the fans count is formatted through the fans_count string resource, and the
        // money text is shown as it comes.
        info = spokesMan.info;
        ((TextView) findViewById(R.id.tv_name)).setText(info.nickname);
        ((TextView) findViewById(R.id.tv_fans_count)).setText(getString(R.string.fans_count, info.fans_count));
        ((TextView) findViewById(R.id.tv_money)).setText(info.avail_redpacks_money);
    }

    @Override
    public void showMoreComlete() {
    }

    @Override
    public void showOrders(Orders orders) {
    }

    @Override
    public void showFansList(List<FansDetail> orders) {
    }

    @Override
    public void showFansOrderList(List<RedpackDetail> orders) {
    }

    @Override
    public void showMymoney(SpokesMan spokesMan) {
    }

    @Override
    public void noMore() {
    }

    @Override
    public void showGrade(List<GradeBean> gradeBeen) {
    }

    @Override
    public void showCoupons(List<CouponsActivity> couponsActivitys) {
    }

    @Override
    public void showPayInfoBean(PayInfoBean orderbean) {
    }

    @Override
    public void showCouponsDetail(CouponsActivity couponsActivitie) {
    }
}

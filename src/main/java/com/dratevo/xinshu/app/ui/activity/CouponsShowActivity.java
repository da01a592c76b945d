/*
 * Lists the user's coupons and returns the chosen one to the calling activity through setResult
 * with Constants.RESULT_COUPONS_MESSAGE_ACTIVITY. initEventAndData reads the optional order, price
 * and current-coupon extras and asks OrderPresenter for coupons. The presenter answers through
 * showCoupons, which runs modifyData before handing the list to CouponsListAdapter. When the order
 * extras are present, changeCouponstype classifies each coupon against the order and a "no coupon"
 * row is shown; without them only the expiry tip is computed. Pull-to-refresh and claim answers
 * trigger another getCouponsActivity call, and errors stop the refresh spinner.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.OrderContract;
import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.app.ui.adapter.CouponsListAdapter;
import com.dratevo.xinshu.base.RootActivity;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.FansDetail;
import com.dratevo.xinshu.model.bean.GradeBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderDetailPayBean;
import com.dratevo.xinshu.model.bean.Orders;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.RedpackDetail;
import com.dratevo.xinshu.model.bean.SpokesMan;
import com.dratevo.xinshu.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponsShowActivity extends RootActivity<OrderPresenter> implements OrderContract.View ,SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.view_main)
    RecyclerView view_main;

    @BindView(R.id.con_book_invoice)
    RelativeLayout con_book_invoice;
    @BindView(R.id.iv_invoice_check)
    ImageView iv_invoice_check;


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Created on the first showCoupons answer and reused afterwards, so later answers only replace
     * its data.
     */
    private CouponsListAdapter couponsListAdapter;

    /**
     * Order context from the intent extras. All three are null when the activity is started by the
     * overload without extras. couponsActivity is the coupon currently applied to the order, if
     * any.
     */
    private OrderBook orderBook;
    private OrderDetailPayBean orderDetailPayBean;
    private CouponsActivity couponsActivity;

    /**
     * The caller sees request code 10004 in onActivityResult. This overload passes no order, so
     * the screen only lists coupons and never classifies them.
     */
    public static void startActivityResult(Activity activity){
        activity.startActivityForResult(new Intent(activity,CouponsShowActivity.class),10004);
        activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    public static void startActivityResult(Activity activity, OrderBook orderBook, OrderDetailPayBean orderDetailPayBean,CouponsActivity couponsActivity){
        Intent intent=new Intent(activity,CouponsShowActivity.class);
        intent.putExtra("orderBook",orderBook);
        intent.putExtra("orderDetailPayBean",orderDetailPayBean);
        intent.putExtra("couponsActivity",couponsActivity);
        activity.startActivityForResult(intent,10004);
        activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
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
        // showCoupons and modifyData pick their path from these values, so they are read before
        // the presenter is asked for coupons.
        orderBook=getIntent().getParcelableExtra("orderBook");
        orderDetailPayBean=getIntent().getParcelableExtra("orderDetailPayBean");
        couponsActivity=getIntent().getParcelableExtra("couponsActivity");

        swipe_refresh.setOnRefreshListener(this);

        // The "no coupon" row appears only when both order extras are present. Its check mark is
        // on when no coupon is applied, or when the applied one has no number.
        if (orderDetailPayBean!=null&&orderBook!=null){
            if (couponsActivity==null|| TextUtils.isEmpty(couponsActivity.coupon_no))
                iv_invoice_check.setImageResource(R.mipmap.icon_check_true);
            else
                iv_invoice_check.setImageResource(R.mipmap.icon_check_false);
            con_book_invoice.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
        }else {
            con_book_invoice.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
        }
        view_main.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getCouponsActivity();
    }




    @OnClick({R.id.iv_back, R.id.con_book_invoice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.con_book_invoice:
                // Choosing "no coupon" returns a fresh, empty CouponsActivity, which the caller
                // receives as the "data" extra.
                Intent intent=new Intent();
                intent.putExtra("data",new CouponsActivity());
                setResult(Constants.RESULT_COUPONS_MESSAGE_ACTIVITY,intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    public void showErrorMsg(String error) {
        super.showErrorMsg(error);
        swipe_refresh.setRefreshing(false);
    }

    private void bindAdapter(List<CouponsActivity> couponsActivities){
        couponsListAdapter=new CouponsListAdapter(couponsActivities,this);

        couponsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only view type 0 rows react to the use button. An activity coupon that has not
                // been taken yet is claimed by requesting its detail URL, and the answer reloads
                // the list in showCouponsDetail. Any other coupon closes the screen with the
                // result code and no data.
                if (adapter.getItemViewType(position)==0){
                    switch (view.getId()){
                        case R.id.tv_use:
                            CouponsActivity item = couponsListAdapter.getItem(position);
                            if (item.is_acticity&&!item.get){
                                mPresenter.getCouponDetails(getString(R.string.get_coupon_detail_url,"https://books.example",item.coupon_no));
                            }else {
                                setResult(Constants.RESULT_COUPONS_MESSAGE_ACTIVITY);
                                finish();
                            }
                            break;
                    }
                }
            }
        });


        couponsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a view type 1 row returns that coupon as the "data" extra.
                if (adapter.getItemViewType(position)==1){
                    CouponsActivity item = couponsListAdapter.getItem(position);
                    Intent intent=new Intent();
                    intent.putExtra("data",item);
                    setResult(Constants.RESULT_COUPONS_MESSAGE_ACTIVITY,intent);
                    finish();
                }
            }
        });

        // The adapter is bound to the RecyclerView before setEmptyView, because the empty layout
        // is inflated against the bound view. setHeaderAndEmpty(true) keeps headers showing
        // alongside the empty view.
        couponsListAdapter.bindToRecyclerView(view_main);
        couponsListAdapter.setHeaderAndEmpty(true);
        couponsListAdapter.setEmptyView(R.layout.view_empty);
        view_main.setAdapter(couponsListAdapter);
    }

    @Override
    public void showCoupons(List<CouponsActivity> data) {

        // Stops the refresh spinner whatever the answer is. A null or empty answer still gets an
        // adapter so that the empty layout shows, and the expiry tip is hidden.
        swipe_refresh.setRefreshing(false);
        if (data==null||data.isEmpty()){

            if (couponsListAdapter==null)
                bindAdapter(new ArrayList<>());
            else
                couponsListAdapter.setNewData(new ArrayList<>());
            tv_tip.setVisibility(View.GONE);
        }else {
            stateMain();
            if (couponsListAdapter==null)
                bindAdapter(modifyData(data));
            else
                couponsListAdapter.setNewData(modifyData(data));
        }
    }

    /**
     * Changes the coupons in place and returns the same list. Both paths count the non-activity
     * coupons that expire within a day and pass that count to the tip. Only the path with order
     * context also sets each coupon's check flag and itemType through changeCouponstype.
     */
    private List<CouponsActivity> modifyData(List<CouponsActivity> data) {

        if (orderBook==null||orderDetailPayBean==null){
            int expiringCount=0;
            for (int i = 0; i < data.size(); i++) {
                CouponsActivity couponsActivity=data.get(i);
                long standardTimeTwo = DateUtil.getStandardTimeTwo(couponsActivity.expire_at);
                boolean tip = getTip(standardTimeTwo);
                if (tip&&!couponsActivity.is_acticity)
                    expiringCount++;
            }
            setTextTip(expiringCount);
            return data;
        }

        int expiringCount=0;
        for (int i = 0; i < data.size(); i++) {
            CouponsActivity couponsActivity=data.get(i);
            changeCouponstype(couponsActivity);

            long standardTimeTwo = DateUtil.getStandardTimeTwo(couponsActivity.expire_at);
            boolean tip = getTip(standardTimeTwo);
            if (tip&&!couponsActivity.is_acticity)
                expiringCount++;
        }
        setTextTip(expiringCount);
        return data;
    }

    /**
     * The count goes into the check_coupons_tip format as a string; a count of zero hides the tip.
     */
    private void setTextTip(int expiringCount) {
        if (expiringCount>0){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(getString(R.string.check_coupons_tip,expiringCount+""));
        }else {
            tv_tip.setVisibility(View.GONE);
        }
    }

    /**
     * True when the expiry time is less than one day (86,400,000 ms) away, including times already
     * past. For example, an expiry three hours ahead gives a diff of 10,800,000 and returns true,
     * while one two days ahead returns false.
     */
    private boolean getTip(long date){
        long diff=date-System.currentTimeMillis();
        if (diff<1000 * 60 * 60 * 24)
            return true;
        return false;
    }

    private void changeCouponstype(CouponsActivity data) {

        // Marks the coupon already applied to the order so the list can show it as selected.
        if (couponsActivity!=null&&TextUtils.equals(couponsActivity.coupon_no,data.coupon_no)){
            data.check=true;
        }
        String type= orderBook.type;
        String book_type = orderBook.book_type;
        String defaultBinding= orderDetailPayBean.defaults.binding;
        List<Integer> binding = data.binding;
        List<String> products = data.products;
        List<String> publish_types = data.publish_types;

        // isOneValid needs a price of at least 1. With a positive max_discount the order total
        // must reach price / (1 - max_discount): price 10 with max_discount 0.5 needs a total of
        // at least 20. A max_discount of 0 needs nothing more.
        boolean isOneValid=false;
        if (data.price>=1){
            if (data.max_discount>0){
                double v1 = 1.0 - data.max_discount;
                double v = data.price / v1;
                if (orderDetailPayBean.total_price >= v){
                    isOneValid=true;
                }
            }else if (data.max_discount==0){
                isOneValid=true;
            }
        }else {
            isOneValid=false;
        }
        // Each list restricts the coupon only when it is non-empty, and a null or empty list
        // accepts every order. The binding string is parsed with Integer.valueOf, which throws
        // NumberFormatException for non-numeric text whenever the binding list is non-empty.
        boolean isTwoValid= (binding==null||binding.isEmpty()||binding.contains(Integer.valueOf(defaultBinding)));
        boolean isThreeValid= (products==null||products.isEmpty()||products.contains(book_type));
        boolean isFourValid= (publish_types==null||publish_types.isEmpty()||publish_types.contains(type));

        // A price strictly between 0 and 1 counts as usable without the threshold check.
        boolean isOneTip=(data.price<1&&data.price>0);

        // itemType 2 means the order fails a binding, product or publish-type rule. Otherwise the
        // itemType is 1 when the price rule or the between-0-and-1 case holds, and 3 if neither
        // does.
        boolean isValid=isThreeValid&&isTwoValid&&isFourValid;
        if (!isValid)
            data.itemType=2;
        else {
            boolean isTip=isOneTip||isOneValid;
            if (!isTip)
                data.itemType=3;
            else
                data.itemType=1;
        }

    }

    @Override
    public void showCouponsDetail(CouponsActivity data) {
        // The detail data is not displayed; the whole coupon list is fetched again instead.
        mPresenter.getCouponsActivity();
    }



    @Override
    public void onRefresh() {
        mPresenter.getCouponsActivity();
    }

    /**
     * The remaining OrderContract.View callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showOrders(Orders orders) {

    }

    @Override
    public void noMore() {

    }

    @Override
    public void showMoreComlete() {

    }


    @Override
    public void showMymoney(SpokesMan data) {

    }

    @Override
    public void showPayInfoBean(PayInfoBean data) {

    }

    @Override
    public void showSpokesman(SpokesMan spokesMan) {

    }

    @Override
    public void showFansOrderList(List<RedpackDetail> data) {

    }

    @Override
    public void showFansList(List<FansDetail> data) {

    }


    @Override
    public void showGrade(List<GradeBean> data) {

    }

}

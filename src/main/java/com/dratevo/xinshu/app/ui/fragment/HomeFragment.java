/*
 * Runs the home screen: a paged, pull-to-refresh list of mood entries under a banner header, with
 * a title bar that fades in as the list scrolls. Setup inflates the header and footer, sizes the
 * banner, wires the list and asks the presenter for page 1 and the banners. Presenter results come
 * back through the view callbacks: page 1 replaces the list and may request today-in-history,
 * later pages append, and a poster with a background leads to coupon activities that open a dialog
 * at most once every six hours. Item taps open details, a new-diary screen whose result is
 * inserted near the top, or the history screen.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.MoodContract;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.ui.activity.MoodDetailActivity;
import com.dratevo.xinshu.app.ui.activity.NewDiaryActivity;
import com.dratevo.xinshu.app.ui.activity.TodayInHistoryActivity;
import com.dratevo.xinshu.app.ui.activity.WebViewActivity;
import com.dratevo.xinshu.app.ui.adapter.MoodAdapter;
import com.dratevo.xinshu.app.ui.dialog.CouponsListDialog;
import com.dratevo.xinshu.app.ui.dialog.DetectionWechatDialog;
import com.dratevo.xinshu.base.RootFragment;
import com.dratevo.xinshu.model.bean.BannerBean;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.PosterBean;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.GlideUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends RootFragment<MoodPresenter> implements MoodContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, CouponsListDialog.CouponsDialogClickListener {
    private static final String TAG = "HomeFragment";
    /** 微信 */
    private IWXAPI mWxApi;
    @BindView(R.id.view_main)
    RecyclerView view_main;


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.tv_tile)
    TextView tv_tile;
    /** 偏好设置 */
    private ImplPreferencesHelper implPreferencesHelper;
    /** 服务器返回banner */
    private List<BannerBean> bannerData;
    /** header view*/
    private View headView;
    /**
     * Inflated once at setup and attached as the adapter footer; headView, which holds the banner,
     * becomes its header.
     */
    private View footView;
    /**
     * Last page number delivered by showMoodList; refresh resets it to 1 and load-more asks for
     * page + 1.
     */
    private int page;
    /** 心迹 */
    private MoodAdapter moodAdapter;
    /** bannner */
    private BGABanner bgaBanner;

    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private DetectionWechatDialog detectionWechatDialog;
    private CouponsListDialog couponsListDialog;
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();


        // The helper must exist before callbacks that read it, such as getHistory and
        // showCouponActivity.
        implPreferencesHelper = new ImplPreferencesHelper();
        implPreferencesHelper.clearYestorday();
        // The API handle is created once per fragment instance and later handed to the detection
        // dialog.
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this.getActivity(), "YOUR_WECHAT_APP_ID", false);
        }
        // Header and footer must be inflated before changeBannerView, which finds the banner
        // inside the header, and before the adapter is built, which attaches both.
        headView = getLayoutInflater().inflate(R.layout.mood_adapter_bannere, null);
        footView = getLayoutInflater().inflate(R.layout.empty_foot_view, null);
        changeBannerView();
        setViewMain();
        swipe_refresh.setOnRefreshListener(this);
        page = 1;
        // Fifteen entries per page; the third argument is false in every call here.
        mPresenter.getMoodList(page, 15, false);
        mPresenter.getBanner();
        // Null shows the banner with only its fixed trailing entry until banner data is passed in.
        showBannerList(null);

    }

    private void setViewMain() {
        view_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        view_main.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                int ivHeight = view.getHeight();
                int ivMove = view.getTop();

                Log.d(TAG, "onScrolled: " + ivHeight + "    " + ivMove);
                // Adapter position 0 is the header row holding the banner; once any later row is
                // first visible, the title is fully opaque.
                if (pos == 0) {
                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    double alph = 0;
                    // The title alpha is the fraction of the first row scrolled out of view. For
                    // example, a 400px row with top at -100 gives 0.25, which becomes alpha 63 out
                    // of 255. At top 0 the title stays fully clear. The DecimalFormat round-trip
                    // rounds the value to two decimals, with a dot whatever the device's locale.
                    if (ivMove != 0) {
                        alph = Double.parseDouble(df.format((double) -ivMove / ivHeight));
                    }

                    changeApla(alph);
                } else {
                    changeApla(1);
                }

            }
        });
    }

    /**
     * b runs from 0 to 255, and the light grey background and the dark grey text share it, so they
     * fade together. For example, alph 0.5 gives 127.5, cut to 127.
     */
    private void changeApla(double alph) {
        int b = (int) (alph * 255);
        int color = Color.argb(b, 247, 247, 247);
        int titleColor = Color.argb(b, 65, 69, 79);
        tv_tile.setTextColor(titleColor);
        tv_tile.setBackgroundColor(color);

    }

    private void changeBannerView() {

        bgaBanner = headView.findViewById(R.id.banner_guide_content);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgaBanner.getLayoutParams();
        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Height is width × 9 / 16 in integer math, so a 1080px-wide screen gives 9720 / 16 =
        // 607px.
        layoutParams.height = outMetrics.widthPixels * 9 / 16;
        bgaBanner.setLayoutParams(layoutParams);

        bgaBanner.setAutoPlayAble(true);
        // Five seconds between automatic slides.
        bgaBanner.setAutoPlayInterval(5000);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showBannerList(BannerListBean bannerListBean) {
        // The banner is rebuilt on every call, null included. Only a poster with a non-empty
        // background then triggers the coupon request, which passes that background along.
        initBanner(bannerListBean);

        if (bannerListBean != null) {
            PosterBean poster = bannerListBean.poster;
            if (poster != null && !TextUtils.isEmpty(poster.background)) {
                mPresenter.getCouponsActivity(poster.background);
            }
        }

    }


    private void initBanner(BannerListBean bannerListBean) {
        // bannerData is never left null: missing input or missing banners both give an empty list,
        // so the click handler never sees banners from an earlier call.
        if (bannerListBean != null) {
            if (bannerListBean.banners != null) {
                this.bannerData = bannerListBean.banners;
            } else {
                this.bannerData = new ArrayList<>();
            }
        } else {
            this.bannerData = new ArrayList<>();
        }
        List<String> mImageUrl = new ArrayList<>();
        List<String> desdata = new ArrayList<>();

        if (bannerListBean != null && bannerListBean.banners != null && !bannerListBean.banners.isEmpty()) {
            List<BannerBean> banners = bannerListBean.banners;

            for (int i = 0; i < banners.size(); i++) {
                mImageUrl.add(banners.get(i).pic);
                desdata.add("");
            }
        }
        // A fixed "record" entry is always appended after the server banners, so n banners give n
        // + 1 slides, all with empty descriptions.
        mImageUrl.add("record");
        desdata.add("");
        // 为BGABanner设置适配器
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    GlideUtils.loadBannerImage(itemView,model);

            }
        });
        bgaBanner.setData(mImageUrl, desdata);
        bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {

            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Log.d(TAG, "onBannerItemClick: ");
                // Only positions that match a server banner open a page. The trailing "record"
                // slide sits past bannerData's end and does nothing: with two banners, taps at 0
                // and 1 open links and a tap at 2 is ignored.
                if (bannerData != null && !bannerData.isEmpty() && bannerData.size() > position) {
                    WebViewActivity.openForActivity(getActivity(), bannerData.get(position).url, "最新活动");

                }
            }
        });


    }

    @Override
    public void showBookCaselist(List<OrderBook> bookCaselists) {

    }

    @Override
    public void showAderversting(List<String> strings) {

    }

    @Override
    public void showTodayInHistory(List<XinshuMood> moods) {
        // Marks data item 0 as new and refreshes adapter position 1, because the header holds
        // position 0 and shifts each data item down by one.
        if (moods != null && !moods.isEmpty()) {
            if (moodAdapter != null) {
                moodAdapter.getData().get(0).xinshuMood.isNew = true;
                moodAdapter.notifyItemChanged(1);
            }
        }
    }

    @Override
    public void showShareResult(XinshuHttpResponse xinshuHttpResponse) {

    }

    @Override
    public void showCallBack(List<CallBackBean> returnValue, int flag) {

    }

    @Override
    public void noMore() {
        // loadMoreEnd stops further load-more requests, while loadMoreComplete below finishes the
        // current one so the next can fire.
        if (moodAdapter != null) {
            moodAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreComlete() {
        if (moodAdapter != null) {
            moodAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showCouponActivity(List<CouponsActivity> couponActivity, String bg) {
            if (couponActivity != null && !couponActivity.isEmpty() && !TextUtils.isEmpty(bg)){
                long showPopTime = implPreferencesHelper.getShowPopTime();
                // Throttled to once per six hours: 6 × 60 × 60 × 1000 = 21,600,000 ms since the
                // stored time. The new time is saved before the dialog opens, so the window starts
                // when it is shown.
                if ((System.currentTimeMillis()-showPopTime)>6*60*60*1000){
                    implPreferencesHelper.setShowPopTime(System.currentTimeMillis());
                    showCouponsListDialog(couponActivity,bg);
                }
            }
    }

    @Override
    public void showCouponsDetail(CouponsActivity couponsActivity) {
        // Details are applied only to a dialog that is on screen; otherwise they are dropped.
        if (couponsListDialog != null &&couponsListDialog.isShowing()){
            couponsListDialog.notifyData(couponsActivity);
        }
    }

    @Override
    public void showMoodList(List<XinShuMoodSection> xinshuMoods, int page) {
        // page follows the page the presenter reports, not the one that was requested.
        this.page = page;
        // Page 1 comes from setup or refresh: it stops the refresh spinner, checks
        // today-in-history, then builds the adapter on first load or replaces its data. Later
        // pages are appended and rely on the adapter that the first page-1 result created.
        if (page == 1) {
            getHistory();
            swipe_refresh.setRefreshing(false);
            if (moodAdapter == null) {
                initMoodAdapter(xinshuMoods);
                moodAdapterClick();
            } else {
                moodAdapter.setNewData(xinshuMoods);
            }
        } else {
            moodAdapter.addData(xinshuMoods);
        }
    }

    private void initMoodAdapter(List<XinShuMoodSection> xinshuMoods) {
        moodAdapter = new MoodAdapter(xinshuMoods, R.layout.mood_adapter_head_first, R.layout.mood_adapter_head,
                R.layout.mood_adapter_empty, R.layout.mood_adapter_text, R.layout.mood_adapter_image,
                R.layout.mood_adapter_image_new, R.layout.mood_adapter_text_new, this.getActivity());
        // Header and footer are added before binding. setHeaderFooterEmpty(true, false) keeps the
        // banner header visible alongside view_empty when the list is empty, but not the footer.
        moodAdapter.addHeaderView(headView);
        moodAdapter.addFooterView(footView);
        moodAdapter.bindToRecyclerView(view_main);
        moodAdapter.setEmptyView(R.layout.view_empty);
        moodAdapter.setHeaderFooterEmpty(true, false);
        view_main.setAdapter(moodAdapter);
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        moodAdapter.setOnLoadMoreListener(this, view_main);
    }

    private void moodAdapterClick() {
        /* * 项目点击事件 */
        moodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XinShuMoodSection xinShuMoodSection = (XinShuMoodSection) adapter.getData().get(position);
                // Only item types 3 and 4 open the detail screen; taps on any other type are
                // ignored.
                switch (xinShuMoodSection.getItemType()) {
                    case 3:
                    case 4:
                        MoodDetailActivity.start(HomeFragment.this.getActivity(), xinShuMoodSection.xinshuMood);
                        break;
                }
            }
        });

        /* * 设置子项点击事件 */
        moodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Writing a new entry needs the stored status flag in preferences to be true;
                    // otherwise the detection dialog opens instead. The new entry comes back
                    // through onActivityResult.
                    case R.id.today_content:
                        if (implPreferencesHelper == null) {
                            implPreferencesHelper = new ImplPreferencesHelper();
                        }
                        boolean wechatStatus = implPreferencesHelper.getWechatStatus();
                        if (wechatStatus) {
                            NewDiaryActivity.startActivityForResult(HomeFragment.this, Constants.START_NEW_DIARY_ACTIVITY, implPreferencesHelper.getNickName());
                        } else {
                            showDetectionWeChatTip();
                        }
                        break;
                    case R.id.today_in_history:
                        if (moodAdapter != null) {
                            // Clears the new mark on data item 0 (adapter position 1, after the
                            // header) and records in preferences that today's history was viewed,
                            // so getHistory skips its request on later page-1 loads.
                            moodAdapter.getData().get(0).xinshuMood.isNew = false;
                            moodAdapter.notifyItemChanged(1);
                        }
                        if (implPreferencesHelper != null) {
                            implPreferencesHelper.setToday(true);
                        }
                        TodayInHistoryActivity.start(HomeFragment.this.getActivity());
                        break;

                }
            }
        });
    }

    private void showDetectionWeChatTip() {
        if (detectionWechatDialog == null) {
            detectionWechatDialog = new DetectionWechatDialog(getActivity(), R.style.NormalDialogStyle, mWxApi, this);
        }
        // Avoids calling show again while the dialog is already up.
        if (!detectionWechatDialog.isShowing()) {
            detectionWechatDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned entry is inserted as two data items at indices 2 and 3: first a type 1
        // item, then a type 5 item if it has pictures or a type 6 item if not. These are data
        // indices, so the header stays above them.
        if (requestCode == Constants.START_NEW_DIARY_ACTIVITY) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("Bundle");
                XinshuMood xinshuMood = bundle.getParcelable("XinshuMood");
                XinShuMoodSection xinShuMoodSection;
                if (xinshuMood.pics != null && !xinshuMood.pics.isEmpty()) {
                    xinShuMoodSection = new XinShuMoodSection(5, xinshuMood);
                } else {
                    xinShuMoodSection = new XinShuMoodSection(6, xinshuMood);
                }
                XinShuMoodSection itemNew = new XinShuMoodSection(1, xinshuMood);
                moodAdapter.addData(2, itemNew);
                moodAdapter.addData(3, xinShuMoodSection);
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one shown; page moves on only when that page arrives.
        mPresenter.getMoodList(page + 1, 15, false);
    }
    /** 获取今天历史值 */
    private void getHistory() {
        // Today's month and day, with dots stripped, is sent only while the viewed flag is false.
        boolean isView = implPreferencesHelper.getToday();
        if (!isView) {
            mPresenter.getTodayInHistory(DateUtil.getCurrentMonthAndDay(System.currentTimeMillis()).replace(".", ""));
        }
    }

    private void showCouponsListDialog(List<CouponsActivity> couponActivity, String bg) {
        // An existing dialog keeps the background it was created with and only receives the new
        // coupon list.
        if (couponsListDialog == null){
            couponsListDialog = new CouponsListDialog(getActivity(), R.style.NormalDialogStyle, couponActivity,bg);
            couponsListDialog.setListener(this);
        }else{
            couponsListDialog.setCouponsActivities(couponActivity);
        }
        if (!couponsListDialog.isShowing()) {
            couponsListDialog.show();
        }

    }



    @Override
    public void onRefresh() {
        // Refresh restarts from page 1; showMoodList then replaces the data and stops the spinner.
        page = 1;
        swipe_refresh.setRefreshing(true);
        mPresenter.getMoodList(page, 15, false);
    }

    @Override
    public void getCoupon(CouponsActivity couponActivity) {
        // Called through the coupon dialog's listener; the coupon number goes into the detail URL
        // that the presenter requests.
        mPresenter.getCouponDetails(getString(R.string.get_coupon_detail_url, "https://photobook.example",couponActivity.coupon_no));
    }
}

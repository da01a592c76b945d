/*
 * Shows the mood entries recorded for one calendar day in a RecyclerView, and can capture that
 * list as a bitmap for sharing. The day comes from the timestamp passed to newInstance. After
 * injection supplies the presenter, initEventAndData asks it for that day's entries, and the
 * presenter answers through showTodayInHistory, which either fills the list or shows the empty
 * state. The other MoodContract.View callbacks and the load-more hook do nothing. The fragment
 * listens on EventBus from the time its layout is requested until onDestroyView, and it answers a
 * TodayHistoryEvent that carries its own timestamp by posting a BitmapEvent.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.MoodContract;
import com.dratevo.xinshu.app.event.BitmapEvent;
import com.dratevo.xinshu.app.event.TodayHistoryEvent;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.ui.activity.MoodDetailActivity;
import com.dratevo.xinshu.app.ui.adapter.TodayHistoryAdapter;
import com.dratevo.xinshu.base.RootFragment;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.ToastUtil;
import com.dratevo.xinshu.util.WXUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayHistoryFragment extends RootFragment<MoodPresenter> implements MoodContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.view_main)
    RecyclerView view_main;
    private TodayHistoryAdapter moodAdapter;
    private View footView;
    /**
     * Timestamp read back from the arguments; it selects which TodayHistoryEvent this fragment
     * answers, and a value of zero means no data is requested.
     */
    private long date;

    /**
     * The timestamp is stored under the "date" key of the arguments bundle, which survives
     * fragment recreation, instead of in a field; initEventAndData reads it back.
     */
    public static TodayHistoryFragment newInstance(long timestamp) {
        Bundle args = new Bundle();
        TodayHistoryFragment fragment = new TodayHistoryFragment();
        args.putLong("date", timestamp);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        // The fragment subscribes when its layout id is requested; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_history_today;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance; a missing "date" key reads as 0.
        date = getArguments().getLong("date");
        // Inflated without a parent, so the footer gets no layout params from a container; it is
        // attached to the adapter once the first data arrives.
        footView = getLayoutInflater().inflate(R.layout.empty_foot_view, null);
        view_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A zero timestamp skips the request and leaves the list without an adapter; otherwise the
        // month-and-day string is sent with every dot removed.
        if (date != 0) {
            mPresenter.getTodayInHistory(DateUtil.getCurrentMonthAndDay(date).replace(".", ""));
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showMoodList(List<XinShuMoodSection> moodList, int page) {
    }

    @Override
    public void showBookCaselist(List<OrderBook> BookCaseList) {

    }

    @Override
    public void showBannerList(BannerListBean bannerList) {

    }

    @Override
    public void showMoreComlete() {

    }

    @Override
    public void showTodayInHistory(List<XinshuMood> xinshuMoods) {
        // Null and empty results both switch the fragment to its empty state, and an existing
        // adapter keeps its previous items.
        if (xinshuMoods == null||xinshuMoods.isEmpty()) {
            stateEmpty();
        } else {
            // The adapter is built on the first non-empty result for each view; later results just
            // replace its data, keeping the footer and click listener already attached.
            if (moodAdapter == null) {
                moodAdapter = new TodayHistoryAdapter(R.layout.history_adapter_text, R.layout.history_adapter_image, xinshuMoods, getActivity());
                moodAdapter.bindToRecyclerView(view_main);
                moodAdapter.addFooterView(footView);
                // With false, false, the header and footer are not shown together with the empty
                // view.
                moodAdapter.setHeaderFooterEmpty(false, false);
                view_main.setAdapter(moodAdapter);
                moodAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The item is read from the adapter at click time, so it reflects any data set
                    // later through setNewData.
                    XinshuMood mood = (XinshuMood) adapter.getItem(position);
                    MoodDetailActivity.start(getActivity(), mood);
                });
            } else {
                moodAdapter.setNewData(xinshuMoods);
            }
        }

    }

    @Override
    public void showCouponActivity(final List<CouponsActivity> couponsActivities, String type) {

    }

    @Override
    public void showCouponsDetail(CouponsActivity couponsActivity) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void noMore() {

    }

    @Override
    public void showCallBack(List<CallBackBean> callBackBeanList, int status) {

    }


    @Override
    public void showShareResult(XinshuHttpResponse xinshuHttpResponse) {

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newbitmap(TodayHistoryEvent event) {
        // The event's time must equal this fragment's timestamp exactly; events for other days are
        // ignored.
        if (event.getCurrentTime() == date) {
            // view_main is nulled when the bindings are unbound, so an event that arrives after
            // that does nothing.
            if (view_main == null)
                return;
            // With no adapter or no items there is nothing to capture, so the user sees a toast
            // and no BitmapEvent is posted.
            if (moodAdapter == null || moodAdapter.getData() == null || moodAdapter.getData().isEmpty()) {
                ToastUtil.show("信息为空，无法分享");
                return;
            }
            // The captured bitmap is posted with the same timestamp that the request carried.
            Bitmap bit = WXUtil.shotRecyclerView(view_main);
            EventBus.getDefault().post(new BitmapEvent(bit, date));
        }
    }

    @Override
    public void showAderversting(List<String> adertisting) {

    }

    @Override
    public void onDestroyView() {
        // This unregister pairs with the register in getLayoutId, so no events reach the fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
        // The adapter belongs to this view's list; a new view gets a new one.
        moodAdapter = null;
        super.onDestroyView();
    }
}

/*
 * Shows one mood entry read-only: start() parcels an XinshuMood into the launching intent, and
 * initEventAndData() unpacks it to fill the date, text and source icon, then, if the entry has
 * pictures, lays them out in a three-column grid. Tapping a picture hands the whole picture list
 * and the tapped position to ShowImageActivity. The back icon and back text both close the screen.
 * The shown code never calls mPresenter and every MoodContract.View callback is empty, so the
 * screen is filled from the intent alone.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.MoodContract;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.ui.adapter.GridSpacingItemDecoration;
import com.dratevo.xinshu.app.ui.adapter.ImageAdapter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.image.ShowImageActivity;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MoodDetailActivity extends BaseActivity<MoodPresenter> implements MoodContract.View {

    private static final String TAG ="MoodDetailActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_text)
    TextView tv_text;

    private XinshuMood xinshuMood;
    private ImageAdapter imageAdapter;

    /**
     * The mood travels as a Parcelable under key "mood" inside a Bundle stored under extra
     * "bundle"; initEventAndData reads the same two keys, so both places must change together.
     */
    public static void start(Activity activity, XinshuMood xinshuMood) {
        Intent intent = new Intent(activity, MoodDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mood",xinshuMood);
        intent.putExtra("bundle",bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onViewCreat() {
        super.onViewCreat();
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mood_detail;
    }

    @Override
    protected void initEventAndData() {
        xinshuMood = getIntent().getBundleExtra("bundle").getParcelable("mood");
        // Without a mood the views keep whatever the layout gives them and no picture grid is set
        // up.
        if (xinshuMood == null){
            return;
        }

        tv_date.setText(DateUtil.getYMDDate(xinshuMood.getTime()));
        tv_text.setText(xinshuMood.text);
        iv_type.setImageResource(getDrawableRes(xinshuMood.source));

        // With no pictures the RecyclerView gets neither a layout manager nor an adapter, so it
        // shows nothing.
        if (xinshuMood.pics == null || xinshuMood.pics.isEmpty()){//无图片
            return;
        }

        // 设置RecyclerView 布局管理器为3列垂直排布
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 24, false));
        imageAdapter = new ImageAdapter(xinshuMood.pics);

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every picture in the mood is flagged isNet, not only the tapped one, since the
                // full list goes to ShowImageActivity along with the tapped position; the flag is
                // written on the mood's own ImageBean objects.
                List<ImageBean> imageBeanList = xinshuMood.pics;
                for (int i = 0; i < imageBeanList.size(); i++) {
                    ImageBean bean = imageBeanList.get(i);
                    bean.isNet = true;
                }

                // The cast needs pics to be an ArrayList at run time; any other List
                // implementation would throw ClassCastException here.
                ArrayList<ImageBean> arrayCollectEntityList = (ArrayList<ImageBean>) imageBeanList;
                ShowImageActivity.startActivityResult(MoodDetailActivity.this, 0, arrayCollectEntityList, position, 0);
            }
        });

        // 设置Adapter
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Maps the mood's source to its header icon: "wxbook" gives icon_detail_wechat, "wbbook" gives
     * icon_detail_weibo, and any other value gives icon_detail_diary.
     */
    public int getDrawableRes(String source){

        switch (source) {
            case "wxbook":
                return R.mipmap.icon_detail_wechat;
            case "wbbook":
                return R.mipmap.icon_detail_weibo;
            default:
                return R.mipmap.icon_detail_diary;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onClick(View view) {
        // Both back views share one exit path.
        switch(view.getId()){
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;

        }
    }

    /**
     * The MoodContract.View callbacks from here down have empty bodies, so no presenter result
     * changes this screen.
     */
    @Override
    public void showCallBack(List<CallBackBean> datas, int index) {

    }

    @Override
    public void showShareResult(XinshuHttpResponse result) {

    }

    @Override
    public void showTodayInHistory(List<XinshuMood> dayArticles) {

    }

    @Override
    public void showMoodList(List<XinShuMoodSection> list, int type) {

    }

    @Override
    public void showBookCaselist(List<OrderBook> list) {

    }

    @Override
    public void noMore() {

    }

    @Override
    public void showCouponActivity(List<CouponsActivity> couponsActivities, String toast) {

    }

    @Override
    public void showCouponsDetail(CouponsActivity couponsActivity) {

    }

    @Override
    public void showBannerList(BannerListBean bannerListBean) {

    }

    @Override
    public void showMoreComlete() {

    }

    @Override
    public void showAderversting(List<String> list) {

    }
}

/*
 * Lets the user pick and order the recommendations attached to a book, then saves them or shares
 * the book. The book arrives as the "orderBook" extra; initEventAndData stores it and requests the
 * available recommendations. showRecommendBean marks which are already attached before
 * initRecycleView splits them into a draggable chosen list and an unchosen list. Tapping a row's
 * tv_button moves it to the other list, and save sends the chosen list in its on-screen order. The
 * save response returns the book id to the caller under result code 20004.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.BookDetailContract;
import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.app.ui.adapter.BookRecommendAdapter;
import com.dratevo.xinshu.app.ui.dialog.ShareBottomSheet;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.AddMessageResponMan;
import com.dratevo.xinshu.model.bean.BookForMonthListBean;
import com.dratevo.xinshu.model.bean.ChangeBookContentTimeRespons;
import com.dratevo.xinshu.model.bean.DeleteItemForMonthParameter;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.RecommendBean;
import com.dratevo.xinshu.model.bean.RecommendMessage;
import com.dratevo.xinshu.model.bean.ResponsBean;
import com.dratevo.xinshu.model.bean.UpLoadImageBean;
import com.dratevo.xinshu.util.StringUtils;
import com.dratevo.xinshu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SetRecommendMessageActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View {
    @BindView(R.id.all_recommend)
    RecyclerView no_choose_recyclerView;
    @BindView(R.id.check_recommend)
    RecyclerView choose_recyclerView;
    @BindView(R.id.tv_tip_one)
    TextView tv_tip_one;
    @BindView(R.id.tv_tip_two)
    TextView tv_tip_two;
    private BookRecommendAdapter no_choose_adapter;
    private BookRecommendAdapter choose_adapter;
    private OrderBook bookInfo;
    private List<RecommendMessage> beanList;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Passes the book as a parcelable extra; showThanksRecommend reads its fields as soon as the
     * screen starts, so it must be present.
     */
    public static void startActivityFResult(Activity activity, int RequestCode, OrderBook bookInfo) {
        Intent intent = new Intent(activity, SetRecommendMessageActivity.class);
        intent.putExtra("orderBook", bookInfo);
        activity.startActivityForResult(intent, RequestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_recommend_message;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Window transitions exist only from API 21, so older devices keep the default animation.
     */
    @Override
    protected void activityAnimotion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Slide());
            getWindow().setExitTransition(new Slide());
        }
    }

    @Override
    protected void initEventAndData() {
        no_choose_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        choose_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must be set before showThanksRecommend, which builds the request URL from bookInfo.
        bookInfo = getIntent().getParcelableExtra("orderBook");
        showThanksRecommend();
    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.tv_share, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // Sends the chosen list in its current on-screen order, so any drag reordering is
                // what gets saved. Before the lists are built there is nothing to save.
                if (choose_adapter != null) {
                    saveRecommendMessage(choose_adapter.getData());
                }
                break;
            case R.id.tv_share:
            case R.id.tv_button:
                shareBook(bookInfo);
                break;
        }
    }

    @Override
    public void showResponsBean(ResponsBean responsBean) {
        // Any status other than "success", including null, gives the failure toast.
        if (TextUtils.equals("success", responsBean.status)) {
            ToastUtil.show("修改成功");
        } else {
            ToastUtil.show("修改失败");
        }
        // The result is sent and the screen closed whether or not the save succeeded; callers
        // match code 20004 and read book_id.
        Intent intent = new Intent();
        intent.putExtra("book_id", responsBean.book_id);
        setResult(20004, intent);
        finish();
    }

    /**
     * This and the following empty callbacks belong to the shared contract and are not used by
     * this screen.
     */
    @Override
    public void show(JsonObject jsonObject) {

    }

    @Override
    public void showMonthContent(BookForMonthListBean monthListBean) {

    }

    @Override
    public void showDeleteOrBackRespons(AddMessageResponMan addMessageResponMan, int position) {

    }

    @Override
    public void showBCTR(ChangeBookContentTimeRespons respons) {

    }

    @Override
    public void showBookInfo(OrderBook bookBean) {

    }

    @Override
    public void showImageData(List<UpLoadImageBean> datas) {

    }

    public void showThanksRecommend() {
        // The request URL is filled from a string resource with the base host, the book type and
        // the book id.
        String url = getString(R.string.book_recommend_url, "https://books.example", bookInfo.book_type, bookInfo.id);
        mPresenter.getBookRecommend(url);
    }

    @Override
    public void showRecommendBean(RecommendBean dataBean) {
        // Without fetched items, or without the book's recommend list, the empty-state layout
        // replaces the scroll view; a book with no recommend list therefore shows it even when
        // items were fetched.
        if (dataBean != null && dataBean.data != null && !dataBean.data.isEmpty() && bookInfo != null && bookInfo.recommend != null) {
            // mark every fetched recommendation that the book already has as checked
            for (int i = 0; i < dataBean.data.size(); i++) {
                RecommendMessage recommendMessage = dataBean.data.get(i);
                for (int j = 0; j < bookInfo.recommend.size(); j++) {
                    RecommendMessage thanksMessage = bookInfo.recommend.get(j);
                    // Every one of the book's own entries is flagged checked here, regardless of
                    // whether it matches.
                    thanksMessage.isChecked = true;
                    // Matching depends on RecommendMessage.equals. For fetched A, B, C and a book
                    // holding an entry equal to B, only B is flagged, so A and C end up in the
                    // unchosen list.
                    if (recommendMessage.equals(thanksMessage)) {
                        recommendMessage.isChecked = true;
                        break;
                    }
                }
            }
            // Kept so initRecycleView can pick out the unchecked items.
            beanList = dataBean.data;
            initRecycleView();
        } else {
            scrollView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stateMain() {

    }

    @Override
    public void stateLoading() {

    }

    @Override
    public void stateError() {

    }


    private void initRecycleView() {
        // Chosen rows come from the book's own entries, not from the fetched items; unchosen rows
        // are the fetched items still unchecked. In the A, B, C example the chosen list holds the
        // book's B entry and the unchosen list holds A and C.
        List<RecommendMessage> choose_beans = new ArrayList<>();
        List<RecommendMessage> no_choose_beans = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            RecommendMessage thanksMessage = beanList.get(i);
            if (!thanksMessage.isChecked) {
                no_choose_beans.add(thanksMessage);
            }
        }
        // Copying into a new list means the adapter works on choose_beans rather than on
        // bookInfo.recommend itself.
        choose_beans.addAll(bookInfo.recommend);
        // Adapters and listeners are built on the first call only; later calls just swap in the
        // new lists.
        if (choose_adapter == null) {
            choose_adapter = new BookRecommendAdapter(choose_beans, this);
            choose_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the row's tv_button moves an item; other child clicks are ignored.
                    if (view.getId() == R.id.tv_button) {
                        RecommendMessage thanksMessage = (RecommendMessage) adapter.getItem(position);
                        choose_adapter.remove(position);
                        // When the last chosen row goes, its list is hidden and its tip shown
                        // instead.
                        if (choose_adapter.getItemCount() == 0) {
                            choose_recyclerView.setVisibility(View.GONE);
                            tv_tip_one.setVisibility(View.VISIBLE);
                        }
                        // Unchecks before adding to the other list so the flag matches the list
                        // the item now sits in.
                        thanksMessage.isChecked = false;
                        // If the unchosen list was hidden behind its tip, it is revealed before
                        // the item is added.
                        if (tv_tip_two.getVisibility() == View.VISIBLE) {
                            no_choose_recyclerView.setVisibility(View.VISIBLE);
                            tv_tip_two.setVisibility(View.GONE);
                        }
                        no_choose_adapter.addData(thanksMessage);
                    }
                }
            });
            choose_recyclerView.setAdapter(choose_adapter);
            // Dragging is set up on the chosen list only, with con_layout as each row's drag view,
            // so only chosen rows can be reordered and save sends them in that order.
            ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(choose_adapter);
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
            mItemTouchHelper.attachToRecyclerView(choose_recyclerView);
            choose_adapter.enableDragItem(mItemTouchHelper, R.id.con_layout, true);
        } else {
            choose_adapter.setNewData(choose_beans);
        }
        if (no_choose_adapter == null) {
            no_choose_adapter = new BookRecommendAdapter(no_choose_beans, this);
            no_choose_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_button) {
                        RecommendMessage thanksMessage = (RecommendMessage) adapter.getItem(position);
                        no_choose_adapter.remove(position);
                        if (no_choose_adapter.getItemCount() == 0) {
                            no_choose_recyclerView.setVisibility(View.GONE);
                            tv_tip_two.setVisibility(View.VISIBLE);
                        }
                        thanksMessage.isChecked = true;
                        if (tv_tip_one.getVisibility() == View.VISIBLE) {
                            choose_recyclerView.setVisibility(View.VISIBLE);
                            tv_tip_one.setVisibility(View.GONE);
                        }
                        choose_adapter.addData(thanksMessage);
                    }
                }
            });
            no_choose_recyclerView.setAdapter(no_choose_adapter);
        } else {
            no_choose_adapter.setNewData(no_choose_beans);
        }
        // Each list is shown only when it has items, and its tip only when it is empty.
        choose_recyclerView.setVisibility(choose_beans.isEmpty() ? View.GONE : View.VISIBLE);
        no_choose_recyclerView.setVisibility(no_choose_beans.isEmpty() ? View.GONE : View.VISIBLE);
        tv_tip_one.setVisibility(choose_beans.isEmpty() ? View.VISIBLE : View.GONE);
        tv_tip_two.setVisibility(no_choose_beans.isEmpty() ? View.VISIBLE : View.GONE);
        // With both lists empty, the whole scroll view gives way to the empty-state layout.
        if (tv_tip_one.getVisibility() == View.VISIBLE && tv_tip_two.getVisibility() == View.VISIBLE) {
            scrollView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list is sent with the book's type and book_type plus the parameter from getparameter.
     */
    private void saveRecommendMessage(List<RecommendMessage> beanList) {
        String type = bookInfo.type;
        String bookType = bookInfo.book_type;
        String url = getString(R.string.book_thanks_url, "https://books.example");
        mPresenter.setBookRecommentMessage(url, type, beanList, bookType, getparameter());
    }

    private void shareBook(OrderBook itemBean) {
        // The share link is the share-link prefix resource followed by a code built from the
        // book's id, book type, the user id from getBookUserId and the source type id.
        String keyWord = StringUtils.getBookCode(itemBean.id + "", itemBean.book_type, itemBean.getBookUserId(), itemBean.source_type_id);
        String link = getString(R.string.book_share_link_head, "https://books.example") + keyWord;
        String title = getString(R.string.share_title, itemBean.title);
        // The book's own cover URL is appended as the pic query value of an image request with
        // size 150.
        String cover = "https://imaging.example/generate/?name=share-icon&size=150&pic=" + StringUtils.getCoverUrl(itemBean);
        String description = "我的朋友圈内容做成书了，你的每一个点赞都能帮我抵扣1元哦，进来帮我点赞吧！";
        ShareBottomSheet sheet = ShareBottomSheet.newInstance(link, title, cover, description);
        if (!sheet.isResumed()) {
            sheet.show(getSupportFragmentManager(), sheet.getClass().getSimpleName());
        }
    }

    /**
     * Identifies the book's source for the save request: book type, source type, source type id,
     * and the user id from getBookUserId as source_id.
     */
    private DeleteItemForMonthParameter getparameter() {
        DeleteItemForMonthParameter parameter = new DeleteItemForMonthParameter();
        parameter.book_type = bookInfo.book_type;
        parameter.source_type = bookInfo.source_type;
        parameter.source_type_id = bookInfo.source_type_id;
        parameter.source_id = bookInfo.getBookUserId();
        return parameter;
    }
}

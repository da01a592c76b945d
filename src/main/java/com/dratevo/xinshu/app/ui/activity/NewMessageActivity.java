/*
 * Shows the user's messages in pages of 20, fetched through OtherPresenter with the argument
 * "android" and drawn with MessageListAdapter. The page field is the shared cursor:
 * initEventAndData and onRefresh reset it to 1, onLoadMoreRequested advances it and stateError
 * steps it back. showMessageList hands results to bindAdapter, which reads the cursor to choose
 * between replacing and appending. Only messages with an Android notification are shown, the first
 * shown id is saved to preferences, and tapping an item opens its target link or the orders
 * screen.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.contract.OtherContract;
import com.dratevo.xinshu.app.presenter.OtherPresenter;
import com.dratevo.xinshu.app.ui.adapter.MessageListAdapter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WeiBoUserBean;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends BaseActivity<OtherPresenter> implements OtherContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "NewMessageActivity";
    /**
     * 1-based index of the page most recently requested; no path sets it below 1.
     */
    private int page;
    /**
     * Built by crecatAdapter on the first bound response and reused after that.
     */
    private MessageListAdapter messageListAdapter;
    @BindView(R.id.all_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout_empty;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Created on first use by setMessageId.
     */
    private ImplPreferencesHelper implPreferencesHelper;

    public static void opens(Context context) {
        Intent intent = new Intent(context, NewMessageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting this from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity) {
        Intent mIntent = new Intent(activity, NewMessageActivity.class);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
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
        // The refresh listener is attached before the first request. The page size 20 used here,
        // in onRefresh and in onLoadMoreRequested must match the checks for 20 in showMessageList.
        swipe_refresh.setOnRefreshListener(this);
        page = 1;
        mPresenter.getMessageList("android", page, 20);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_message;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showBookInfo(OrderBook orderBook) {

    }

    @Override
    public void showWeibouser(WeiBoUserBean weiBoUserBean) {

    }

    @Override
    public void showWeibouser(int weiboCount) {

    }

    @Override
    public void showMessage() {

    }

    /**
     * With data: it fills page 1 and records its first id, or it appends later pages. With no
     * data, only page 1 changes the screen, showing the empty view; an empty later page is left to
     * loadMoreEnd.
     */
    private void bindAdapter(List<MessageBean> messageBeans) {
        if (null != messageBeans && !messageBeans.isEmpty()) {
            relativeLayout_empty.setVisibility(View.GONE);
            if (messageListAdapter == null) {
                setMessageId(messageBeans.get(0));
                crecatAdapter(messageBeans);
            } else {
                if (page == 1) {
                    setMessageId(messageBeans.get(0));
                    messageListAdapter.setNewData(messageBeans);
                } else {
                    // Later pages hold older messages, so they go below the items already shown.
                    messageListAdapter.addData(messageBeans);
                }
            }
        } else {
            if (page == 1) {
                // An empty MessageBean has no id, so the saved first id is reset to an empty
                // string.
                setMessageId(new MessageBean());
                relativeLayout_empty.setVisibility(View.VISIBLE);
                if (messageListAdapter == null) {
                    crecatAdapter(new ArrayList<MessageBean>());
                } else {
                    messageListAdapter.setNewData(new ArrayList<MessageBean>());
                }
            }
        }
    }

    /**
     * One-time setup, run on the first non-empty or first empty result.
     */
    private void crecatAdapter(List<MessageBean> messageBeans) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageListAdapter = new MessageListAdapter(messageBeans, this);

        messageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null anywhere along body.notification.android.extras throws and is caught
                // below, so such a tap only logs.
                MessageBean msg = (MessageBean) adapter.getData().get(position);
                try {
                    String target_url = msg.body.notification.android.extras.target_url;
                    // Order matters: a target URL starting with "http" opens in the web view
                    // titled with the notification title even if it also contains "orders". Only
                    // non-http values containing "orders" open the orders screen, and anything
                    // else does nothing.
                    if (!TextUtils.isEmpty(target_url) && target_url.startsWith("http")) {
                        WebViewActivity.open(NewMessageActivity.this, target_url, msg.body.notification.android.title);
                    } else if (!TextUtils.isEmpty(target_url) && target_url.contains("orders")) {
                        MyOrderActivity.start(NewMessageActivity.this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "MessageListAdapter onItemClick: ");
                }
            }
        });

        recyclerView.setAdapter(messageListAdapter);
    }

    @Override
    public void showMessageList(List<MessageBean> messageBeans, int page) {
        // Any response stops a running pull-to-refresh spinner, whether the request came from a
        // refresh or a load-more.
        if (null != swipe_refresh && swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
        // This branch uses the page parameter, while bindAdapter reads the page field. For a later
        // page, a null list or a batch other than 20, e.g. 7 items, marks the end, so no further
        // load-more is requested. The count is taken before filtering, so a full 20 keeps paging
        // even if filtering drops some.
        if (page > 1) {
            messageListAdapter.loadMoreComplete();
            if (messageBeans == null || messageBeans.size() != 20) {
                messageListAdapter.loadMoreEnd();
            }
        }
        // fliterData needs a list; the presenter never passes null.
        bindAdapter(fliterData(messageBeans));
        // Load-more is enabled when the first page comes back with exactly 20 items before
        // filtering, e.g. 12 items means there is no next page.
        if (page == 1 && messageBeans.size() == 20) {
            messageListAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public void stateError() {
        super.stateError();
        if (null != messageListAdapter) {
            messageListAdapter.loadMoreComplete();
            messageListAdapter.loadMoreFail();
            // The index is rolled back only when an adapter exists, so a retried load-more asks
            // for the same page again; a failed refresh keeps page 1.
            page = Math.max(1, page - 1);
        }
    }

    /**
     * Keeps only the messages that carry an Android notification.
     */
    private List<MessageBean> fliterData(List<MessageBean> messageBeans) {
        // A new list is built, so the input list is left unchanged; a message failing any of the
        // three null checks is dropped, e.g. one with a body but no notification.
        List<MessageBean> newMessageBeans = new ArrayList<>();
        for (int i = 0; i < messageBeans.size(); i++) {
            MessageBean messagemBean = messageBeans.get(i);
            if (messagemBean.body != null && messagemBean.body.notification != null && messagemBean.body.notification.android != null) {
                newMessageBeans.add(messagemBean);
            }
        }
        return newMessageBeans;
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Errors also stop the refresh spinner, so a failed refresh does not leave it showing.
        if (null != swipe_refresh && swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    private void setMessageId(MessageBean messagemBean) {
        if (implPreferencesHelper == null) {
            implPreferencesHelper = new ImplPreferencesHelper();
        }
        // TextUtils.isEmpty treats null as empty, so a missing id is saved as an empty string.
        implPreferencesHelper.setFirstMessageId(TextUtils.isEmpty(messagemBean.id) ? "" : messagemBean.id);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes bindAdapter replace the list through setNewData, and a full
        // first page attaches the load-more listener again.
        page = 1;
        mPresenter.getMessageList("android", page, 20);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a refresh runs, so page is not advanced on a list that page 1
        // is about to replace.
        if (!swipe_refresh.isRefreshing()) {
            page++;
            mPresenter.getMessageList("android", page, 20);
        }
    }
}

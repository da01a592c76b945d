/*
 * Hosts four tab fragments in one container and keeps each tab label's selected state in step with
 * the fragment shown. The first tab shown comes from the "tab" extra. startSelect brings a running
 * home screen to the front, and onNewIntent switches it to the tab that was asked for.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.app.ui.fragment.BookCaseFragment;
import com.dratevo.xinshu.app.ui.fragment.HomeFragment;
import com.dratevo.xinshu.app.ui.fragment.MineFragment;
import com.dratevo.xinshu.app.ui.fragment.OpenFragment;
import com.dratevo.xinshu.base.BaseActivity;

/**
 * The four tabs: timeline, book case, cashback and mine.
 */
public class HomeActivity extends BaseActivity<SignPresenter> {

    private Fragment[] fragments;

    private TextView[] tabs;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Clears the task so this becomes its only screen; NEW_TASK also lets a non-activity
        // context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startSelect(Activity activity, int tab) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // Closes the screens above a running home screen and hands it this intent through
        // onNewIntent, instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initEventAndData() {
        // Each index is a tab: 0 timeline, 1 book case, 2 cashback, 3 mine; tabs below must follow
        // the same order.
        fragments = new Fragment[]{HomeFragment.newInstance(), BookCaseFragment.newInstance(),
                OpenFragment.newInstance(), MineFragment.newInstance(null)};
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_book),
                findViewById(R.id.tv_tab_open), findViewById(R.id.tv_tab_mine)};
        // Defaults to the first tab; the value must lie from 0 to 3, because it indexes both
        // arrays.
        int select = getIntent().getIntExtra("tab", 0);
        loadMultipleRootFragment(R.id.fl_container, select, fragments);
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            // Each listener captures its own index through the final copy.
            tabs[i].setOnClickListener(v -> select(tab));
        }
        tabs[select].setSelected(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without the extra returns to the first tab.
        select(intent.getIntExtra("tab", 0));
    }

    private void select(int tab) {
        showHideFragment(fragments[tab]);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
        // The mine tab reloads its user info each time it is chosen, not only when first created.
        if (fragments[tab] instanceof MineFragment) {
            ((MineFragment) fragments[tab]).setUserInfo();
        }
    }
}

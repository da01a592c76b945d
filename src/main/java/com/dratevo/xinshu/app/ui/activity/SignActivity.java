/*
 * The flag extra given to start picks the root fragment once, at setup. bind_phone and
 * flag_reset_pwd load RegisterFragment with that flag, and any other value, null included, loads
 * SignFragment. Back first pops the fragments pushed over that root, and only closes the activity
 * when none are left.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.app.ui.fragment.RegisterFragment;
import com.dratevo.xinshu.app.ui.fragment.SignFragment;
import com.dratevo.xinshu.base.BaseActivity;

/**
 * Hosts sign-in, or for binding a phone and changing the password the form of that flag alone.
 */
public class SignActivity extends BaseActivity<SignPresenter> {

    public static void start(Context context, String flag) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initEventAndData() {
        String flag = getIntent().getStringExtra("flag");
        // TextUtils.equals treats a null flag as matching neither value, so a missing extra falls
        // through to the sign-in form.
        if (TextUtils.equals(flag, "bind_phone") || TextUtils.equals(flag, "flag_reset_pwd")) {
            loadMultipleRootFragment(R.id.fl_container, 0, RegisterFragment.newInstance(flag));
        } else {
            loadMultipleRootFragment(R.id.fl_container, 0, new SignFragment());
        }
    }

    @Override
    public void onBackPressed() {
        // Each back-stack entry is a fragment added over the root; popping one returns to the
        // previous form instead of leaving.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}

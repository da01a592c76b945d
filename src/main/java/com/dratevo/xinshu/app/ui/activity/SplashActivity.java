/*
 * Routes once per launch on whether a stored authorization exists, then closes, so back from the
 * next screen does not return here.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.text.TextUtils;

import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

/**
 * The launcher: signed in goes home, otherwise to sign-in.
 */
public class SplashActivity extends BaseActivity<SignPresenter> {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // An empty or null authorization counts as signed out and opens sign-in with the
        // flag_register_app flag.
        if (TextUtils.isEmpty(new ImplPreferencesHelper().getAuthorization())) {
            SignActivity.start(this, "flag_register_app");
        } else {
            HomeActivity.start(this);
        }
        finish();
    }
}

/*
 * Supplies VipShowActivity with its OrderPresenter. create wraps a Provider, and each
 * injectMembers call takes one presenter from that Provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter. Whether repeated calls share one presenter
 * depends on the Provider's scope.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipShowActivity_MembersInjector implements MembersInjector<VipShowActivity> {
    private final Provider<OrderPresenter> mPresenterProvider;

    public VipShowActivity_MembersInjector(Provider<OrderPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VipShowActivity> create(Provider<OrderPresenter> mPresenterProvider) {
        return new VipShowActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VipShowActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}

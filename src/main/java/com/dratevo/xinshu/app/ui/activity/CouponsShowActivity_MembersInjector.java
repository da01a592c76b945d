/*
 * Supplies CouponsShowActivity with its OrderPresenter. create wraps a Provider, and each
 * injectMembers call asks the Provider for a presenter and stores it in mPresenter through the
 * base activity's injector.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsShowActivity_MembersInjector implements MembersInjector<CouponsShowActivity> {
  private final Provider<OrderPresenter> mPresenterProvider;

  public CouponsShowActivity_MembersInjector(Provider<OrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponsShowActivity> create(
      Provider<OrderPresenter> mPresenterProvider) {
    return new CouponsShowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponsShowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

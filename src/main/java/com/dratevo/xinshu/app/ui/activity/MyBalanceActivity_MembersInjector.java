/*
 * Dagger members injector for MyBalanceActivity: create wraps a MoneyPresenter provider, and each
 * injectMembers call takes a presenter from that provider and stores it on the activity through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBalanceActivity_MembersInjector implements MembersInjector<MyBalanceActivity> {
  private final Provider<MoneyPresenter> mPresenterProvider;

  public MyBalanceActivity_MembersInjector(Provider<MoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyBalanceActivity> create(
      Provider<MoneyPresenter> mPresenterProvider) {
    return new MyBalanceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyBalanceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

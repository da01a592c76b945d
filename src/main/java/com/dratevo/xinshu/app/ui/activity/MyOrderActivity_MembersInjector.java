/*
 * Puts an OrderPresenter into a MyOrderActivity. injectMembers asks the provider for a value on
 * every call and stores it through the base activity's presenter setter; create is a factory that
 * wraps the same provider.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderActivity_MembersInjector implements MembersInjector<MyOrderActivity> {
  private final Provider<OrderPresenter> mPresenterProvider;

  public MyOrderActivity_MembersInjector(Provider<OrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderActivity> create(
      Provider<OrderPresenter> mPresenterProvider) {
    return new MyOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * A Dagger members injector for MyFansOrderActivity that takes an OrderPresenter from its Provider
 * and passes it to BaseActivity_MembersInjector, which writes the inherited mPresenter field.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.OrderPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFansOrderActivity_MembersInjector implements MembersInjector<MyFansOrderActivity> {
  private final Provider<OrderPresenter> mPresenterProvider;

  public MyFansOrderActivity_MembersInjector(Provider<OrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFansOrderActivity> create(
      Provider<OrderPresenter> mPresenterProvider) {
    return new MyFansOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFansOrderActivity instance) {
    // The provider is asked for a presenter on every injectMembers call, and its scope decides
    // whether the instance is new or shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

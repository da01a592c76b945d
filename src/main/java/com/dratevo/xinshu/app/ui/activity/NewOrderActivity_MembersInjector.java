/*
 * Supplies NewOrderActivity with a MoneyPresenter. Each injectMembers call asks the provider given
 * at construction for a presenter and stores it through the base-activity injector's
 * injectMPresenter.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrderActivity_MembersInjector implements MembersInjector<NewOrderActivity> {
  private final Provider<MoneyPresenter> mPresenterProvider;

  public NewOrderActivity_MembersInjector(Provider<MoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<NewOrderActivity> create(
      Provider<MoneyPresenter> mPresenterProvider) {
    return new NewOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Dagger members injector for UpBalanceActivity. It holds a Provider of MoneyPresenter, and on
 * each injectMembers call it takes one presenter from it. That presenter is stored through the
 * base activity's injector into the mPresenter field that the activity calls throughout.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpBalanceActivity_MembersInjector implements MembersInjector<UpBalanceActivity> {
  private final Provider<MoneyPresenter> mPresenterProvider;

  public UpBalanceActivity_MembersInjector(Provider<MoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; both just wrap the provider.
   */
  public static MembersInjector<UpBalanceActivity> create(
      Provider<MoneyPresenter> mPresenterProvider) {
    return new UpBalanceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpBalanceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Dagger members injector for PaySucessActivity. Each injectMembers call takes one MoneyPresenter
 * from the provider and passes it to BaseActivity_MembersInjector.injectMPresenter for the given
 * activity.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PaySucessActivity_MembersInjector
    implements MembersInjector<PaySucessActivity> {
  private final Provider<MoneyPresenter> mPresenterProvider;

  public PaySucessActivity_MembersInjector(Provider<MoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<PaySucessActivity> create(
      Provider<MoneyPresenter> mPresenterProvider) {
    return new PaySucessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaySucessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

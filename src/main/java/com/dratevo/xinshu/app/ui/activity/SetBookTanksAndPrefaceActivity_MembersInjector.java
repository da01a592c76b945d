/*
 * Sets the presenter on the book-creation screen: each injectMembers call takes one
 * NewBookPresenter from the provider and stores it through the base activity's injector. Whether
 * that is a new or a shared presenter depends on how the provider is scoped.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetBookTanksAndPrefaceActivity_MembersInjector
    implements MembersInjector<SetBookTanksAndPrefaceActivity> {
  private final Provider<NewBookPresenter> mPresenterProvider;

  public SetBookTanksAndPrefaceActivity_MembersInjector(
      Provider<NewBookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetBookTanksAndPrefaceActivity> create(
      Provider<NewBookPresenter> mPresenterProvider) {
    return new SetBookTanksAndPrefaceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetBookTanksAndPrefaceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

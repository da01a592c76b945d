/*
 * Fills the presenter of a ChangeBookContentTimeActivity from a Dagger Provider. create and the
 * constructor only store that Provider. Each injectMembers call asks it for a BookDetailPresenter
 * and passes it to BaseActivity_MembersInjector.injectMPresenter, so whether instances are shared
 * depends on the Provider given.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeBookContentTimeActivity_MembersInjector implements MembersInjector<ChangeBookContentTimeActivity> {
  private final Provider<BookDetailPresenter> mPresenterProvider;

  public ChangeBookContentTimeActivity_MembersInjector(
      Provider<BookDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeBookContentTimeActivity> create(
      Provider<BookDetailPresenter> mPresenterProvider) {
    return new ChangeBookContentTimeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeBookContentTimeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

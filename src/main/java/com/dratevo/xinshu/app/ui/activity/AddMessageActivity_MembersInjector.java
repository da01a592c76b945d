/*
 * Supplies AddMessageActivity with a BookDetailPresenter taken from a Dagger Provider, which is
 * called once for each injection, and stores it in the base activity's presenter field.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMessageActivity_MembersInjector implements MembersInjector<AddMessageActivity> {
  private final Provider<BookDetailPresenter> mPresenterProvider;

  public AddMessageActivity_MembersInjector(Provider<BookDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddMessageActivity> create(
      Provider<BookDetailPresenter> mPresenterProvider) {
    return new AddMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddMessageActivity instance) {
    // Triggered through initInject's getActivityComponent().inject call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Gives AddBookMessageActivity its BookDetailPresenter through Dagger. Each injectMembers call
 * takes one presenter from the provider and stores it through the base activity's injector.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBookMessageActivity_MembersInjector implements MembersInjector<AddBookMessageActivity> {
  private final Provider<BookDetailPresenter> mPresenterProvider;

  public AddBookMessageActivity_MembersInjector(Provider<BookDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddBookMessageActivity> create(
      Provider<BookDetailPresenter> mPresenterProvider) {
    return new AddBookMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddBookMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

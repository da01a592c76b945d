/*
 * Injects BookDesignActivity by taking a presenter from the provider it holds and passing it to
 * the base activity's presenter injection.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDesignActivity_MembersInjector
    implements MembersInjector<BookDesignActivity> {
  private final Provider<BookDesignPresenter> mPresenterProvider;

  public BookDesignActivity_MembersInjector(Provider<BookDesignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookDesignActivity> create(
      Provider<BookDesignPresenter> mPresenterProvider) {
    return new BookDesignActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookDesignActivity instance) {
    // get() runs once per injection, so whether the presenter is shared depends on the provider's
    // binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

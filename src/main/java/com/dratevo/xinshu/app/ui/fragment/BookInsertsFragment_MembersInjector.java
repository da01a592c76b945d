/*
 * Supplies a BookInsertsFragment with its presenter. Each injectMembers call takes a fresh value
 * from the kept Provider and passes it to BaseFragment_MembersInjector.injectMPresenter, so the
 * fragment's mPresenter is set before initEventAndData uses it.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookInsertsFragment_MembersInjector
    implements MembersInjector<BookInsertsFragment> {
  private final Provider<BookDesignPresenter> mPresenterProvider;

  public BookInsertsFragment_MembersInjector(Provider<BookDesignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookInsertsFragment> create(
      Provider<BookDesignPresenter> mPresenterProvider) {
    return new BookInsertsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookInsertsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
